/*
 * Holds the known state of one device: its id, side, brand and model codes, firmware revisions,
 * configuration, current settings, program list and a few status flags. The settings object's mute
 * value is also a bitmask of up to three mode flags. isFeatureSupported and isProgramSupported
 * read those flags, and setFeature and setFeatureFlag write them. isInitialized, isConfigured and
 * isActive report which fields have been filled in so far. Instances cross Android component
 * boundaries as a Parcelable, and the copy constructor deep-copies most nested objects.
 */
package com.dornevia.android.sdk.hearigaids.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

import com.dornevia.android.sdk.ble.characteristics.DeviceProgramChecks;
import com.dornevia.android.sdk.ble.characteristics.ModeHelper;
import com.dornevia.android.sdk.devicesettings.ProgramIdMatcher;
import com.dornevia.android.sdk.connection2.ChannelMode;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.connection2.TemplateType;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * A Hearing Assistive Device
 */
public class HaDevice implements Parcelable {

    /**
     * Known program indexes.
     */
    /**
     * Model ids of the FS2 family: the known ids other than CONBAT, BOLT, SINBAT and FS4.
     */
    public static final int[] FS2_PRODUCTION_MODELS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Twelve index values: 0 through 12, with 10 left out.
     */
    public static final int[] PROGRAM_INDEXES = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12
    };

    private String deviceId;
    private Side side;
    private HaDeviceConfig config;
    private ChannelMode fittingMode;
    private String manufacturer;
    private HaBrand brand;
    private int privateLabel;
    /**
     * Turned into a name by modelNameOf for describe: 0, 1 and 0x1c have names, and every other
     * code gives "unknown".
     */
    private int modelCode;
    private DeviceSoftwareRev mmfwVersion;
    private DeviceSoftwareRev otafwVersion;
    /**
     * Its mute value holds the mode flags. The setting and flag methods dereference it without a
     * null check, so it must be set before they run.
     */
    private HaDeviceData settings;
    /**
     * May be null. isConfigured, and so isActive, needs it to be non-null and non-empty.
     */
    private List<HaDeviceProgram> programs;
    private boolean enabled = false;
    /**
     * Byte arrays keyed by an int id. Neither this map nor identity is written to a Parcel, so
     * both come back as fresh defaults after a parcel round-trip.
     */
    private SparseArrayCompat<byte[]> rawData = new SparseArrayCompat<>();
    /**
     * Placeholder identity that stays in place until setIdentity replaces it. The Parcel
     * constructor builds the same default.
     */
    private UserId identity = new UserId(false, "00000000000000000000000000000000");
    private boolean ready = false;
    private boolean tvPaired = false;
    private int productionModel;

    /**
     * Android's Parcelable factory: createFromParcel hands the parcel to the protected Parcel
     * constructor.
     */
    public static final Creator<HaDevice> CREATOR = new Creator<HaDevice>() {
        @Override
        public HaDevice createFromParcel(Parcel in) {
            return new HaDevice(in);
        }

        @Override
        public HaDevice[] newArray(int size) {
            return new HaDevice[size];
        }
    };

    /**
     * Only codes 0, 1 and 0x1c have names. For example, modelNameOf(5) falls to the default branch
     * and returns "unknown".
     */
    public static String modelNameOf(int model) {
        String name;
        switch (model) {
            case 0:
                name = "falcon";
                break;

            case 1:
                name = "hawk";
                break;

            case 0x1c: // 28
                name = "bolt";
                break;

            default:
                name = "unknown";
                break;
        }
        return name;
    }

    /**
     * Only the id is set, so isInitialized and isConfigured return false until the setters fill in
     * the other fields.
     */
    public HaDevice(String id) {
        this.deviceId = id;
    }


    public DeviceSoftwareRev getOtafwVersion() {
        return otafwVersion;
    }

    public DeviceSoftwareRev getMmfwVersion() {
        return mmfwVersion;
    }

    /** returns the raw data stored per id */
    public SparseArrayCompat<byte[]> getRawData() {
        // Returns the live map, not a copy, so changes through it show up in getRawBytes.
        return rawData;
    }

    public byte[] getRawBytes(int id) {
        // SparseArrayCompat.get returns null when nothing was stored under id.
        return rawData.get(id);
    }

    public void putRawData(int id, byte[] data) {
        this.rawData.put(id, data);
    }

    public Side getSide() {
        return side;
    }

    public void setSide(Side side) {
        this.side = side;
    }

    public int getSettingAt(int id) {
        // Reads the settings' volume-level array, while getFinetuningAt reads the config's
        // volumes. It throws if settings is null or id is outside the array.
        return settings.getVolumeLevels()[id];
    }

    public int getFinetuningAt(int id) {
        return config.getVolume(id);
    }

    public void setSettingAt(int id, int setting) {
        // Writes into the array returned by getVolumeLevels. The id must be a valid index of that
        // array.
        settings.getVolumeLevels()[id] = setting;
    }

    public void applySettings(int lowFinetuning, int midFinetuning, int highFinetuning) {
        settings.setFinetuningLow(lowFinetuning);
        settings.setFinetuningMid(midFinetuning);
        settings.setFinetuningHigh(highFinetuning);
    }

    public void setSettings(HaDeviceData settings) {
        this.settings = settings;
    }

    public UserId getIdentity() {
        return identity;
    }

    public boolean isReady() {
        return ready;
    }

    public HaDeviceData getSettings() {
        return settings;
    }

    public int getSettingsCode() {
        // The mute value is the same int that the flag methods treat as a bitmask.
        return getSettings().getMute();
    }

    public ChannelMode getFittingMode() {
        return fittingMode;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public HaBrand getBrand() {
        return brand;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<HaDeviceProgram> getPrograms() {
        return programs;
    }

    public int getPrivateLabel() {
        return privateLabel;
    }

    public int getModelCode() {
        return modelCode;
    }

    public boolean isTvPaired() {
        return tvPaired;
    }

    public int getProductionModel() {
        return productionModel;
    }

    private String currentModelName(){
        return modelNameOf(modelCode);
    }

    public boolean isFeatureSupported(int feature) {
        // The feature is a code from 2 to 4, checked against the current mute bitmask by
        // supportsFeature.
        return supportsFeature(feature, settings.getMute());
    }

    public boolean isProgramSupported(HaDeviceProgram feature) {
        return isProgramSupported(feature, settings.getMute());
    }
    /**
     * The rules are tried in order, and the first match decides the result. MT, TS3-related or
     * ASHA/special programs need the first flag. A Zen program with the mic on and a template or
     * derived match also needs the first flag. A Zen program with the mic off and a template match
     * passes only when the second flag is set. Everything else is judged by the program's VC mode.
     * Example: a Zen program with the mic off and a template match, but with the second flag
     * clear, skips the third rule and falls to supportsFeature(getProgVcMode(), modeCode).
     */
    public boolean isProgramSupported(HaDeviceProgram feature, int modeCode) {
        if(TemplateType.MT.equals(feature.getProgramType())
                || feature.isTs3Related()
                || feature.isAshaOrSpecialProgram()) {
            return ModeHelper.hasFirstFlag(modeCode);
        }

        if (TemplateType.Zen.equals(feature.getProgramType())
                && feature.isMicOn()
                && (DeviceProgramChecks.isTemplateMatch(feature)
                    || DeviceProgramChecks.isDerivedMatch(feature))) {
            return ModeHelper.hasFirstFlag(modeCode);
        }

        if(TemplateType.Zen.equals(feature.getProgramType())
            && !feature.isMicOn()
            && DeviceProgramChecks.isTemplateMatch(feature)
            && ModeHelper.hasSecondFlag(modeCode)) {
            // The condition already requires the second flag, so this branch returns true. A clear
            // second flag falls through to the VC-mode check.
            return ModeHelper.hasSecondFlag(modeCode);
        }

        return supportsFeature(feature.getProgVcMode(), modeCode);
    }


    private boolean supportsFeature(int feature, int current) {
        // Code 2 maps to the first flag, 3 to the second and 4 to the third. Any other code gives
        // false, so supportsFeature(3, code) equals hasSecondFlag(code).
        switch (feature) {
            case 2: return ModeHelper.hasFirstFlag(current);
            case 3: return ModeHelper.hasSecondFlag(current);
            case 4: return ModeHelper.hasThirdFlag(current);
            default: return false;
        }
    }

    /** sets or clears the given feature flags */
    public void setFeature(int f, boolean on) {
        if(on) {
            // Turning flags on ORs f into the current mute value and keeps all other bits.
            this.settings.setMute(this.settings.getMute()|f);
        } else {
            // Turning flags off rebuilds the value in applyFlags. Only the three known flag bits
            // can survive that.
            applyFlags(f);
        }
    }

    public void setFeatureFlag(int f, boolean on) {
        if(on) {
            // Same as setFeature, except the code first goes through ModeHelper.mapModeCode.
            this.settings.setMute(this.settings.getMute()|ModeHelper.mapModeCode(f));
        }
        else {
            applyFlags(ModeHelper.mapModeCode(f));
        }
    }

    /**
     * Keeps each of the three flags that is set now and not named in f, as 0x01, 0x02 or 0x04.
     * newFlags only ever holds those bits, so any other bit of the old mute value is dropped.
     * Example: with the first and third flags set and f naming the third, the result is 0x01.
     */
    private void applyFlags(int f){
        int newFlags = 0;
        if (!ModeHelper.hasFirstFlag(f) && ModeHelper.hasFirstFlag(settings.getMute()))
            newFlags = newFlags | 0x01;
        if (!ModeHelper.hasSecondFlag(f) && ModeHelper.hasSecondFlag(settings.getMute()))
            newFlags = newFlags | 0x02;
        if (!ModeHelper.hasThirdFlag(f) && ModeHelper.hasThirdFlag(settings.getMute()))
            newFlags = newFlags | 0x04;
        settings.setMute(newFlags);
    }

    public boolean isInitialized() {
        // Needs enabled, id, settings, side and the mmfw version. Config and programs are not
        // checked here.
        return enabled
                && deviceId != null
                && settings != null
                && side != null
                && mmfwVersion != null;
    }

    public boolean isActive() {
        // Both enabled and every isConfigured condition must hold.
        return (enabled && isConfigured());
    }

    public boolean isConfigured() {
        // Side and enabled are not required, but a null or empty program list fails the check.
        return deviceId != null
                && config != null
                && fittingMode != null
                && settings != null
                && programs != null
                && !programs.isEmpty();
    }

    public void setIdentity(UserId identity) {
        this.identity = identity;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBrand(HaBrand brand) {
        this.brand = brand;
    }

    public void setPrivateLabel(int privateLabel) {
        this.privateLabel = privateLabel;
    }

    public void setModelCode(int modelCode) {
        this.modelCode = modelCode;
    }

    public void setMmfwVersion(DeviceSoftwareRev mmfwVersion) {
        this.mmfwVersion = mmfwVersion;
    }

    public void setOtafwVersion(final DeviceSoftwareRev otafwVersion) {
        this.otafwVersion = otafwVersion;
    }

    public void setProductionModel(final int productionModel) {
        this.productionModel = productionModel;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTvPaired(boolean tvPaired) {
        this.tvPaired = tvPaired;
    }

    public void setPrograms(List<HaDeviceProgram> programs) {
        this.programs = programs;
    }

    public void setConfig(HaDeviceConfig config) {
        this.config = config;
    }

    public HaDeviceConfig getConfig() {
        return config;
    }

    /**
     * removes the programs matched by the given value
     */
    public void removeProgram(final int programType) {
        // Edits the current program list in place, so it must be non-null and modifiable. Every
        // program that the matcher accepts is removed, not just the first.
        CollectionsKt.removeAll(this.programs, new ProgramIdMatcher(programType));
    }

    public void setFittingMode(ChannelMode fittingMode) {
        this.fittingMode = fittingMode;
    }

    public String describe(boolean verbose) {
        final StringBuilder builder = new StringBuilder();
        // "model" appears twice in the output: first the name from modelNameOf, then the numeric
        // code.
        builder.append("HaDevice{")
                .append("id=").append(deviceId)
                .append(", side=").append(this.side)
                .append(", fittingMode=").append(this.fittingMode)
                .append(", manufacturer=").append(this.manufacturer)
                .append(", brand=").append(this.brand)
                .append(", model=").append(currentModelName())
                .append(", privateLabel=").append(this.privateLabel)
                .append(", model=").append(this.modelCode)
                .append(", mmfwVersion=").append(this.mmfwVersion)
                .append(", otafwVersion=").append(this.otafwVersion);
        if(verbose) {
            // config is appended even when null and prints as "null". Settings and the program
            // count are skipped when absent.
            builder.append(", ").append(config);
            if(settings != null) builder.append(", ").append(settings);
            if(programs != null) builder.append(", programs.size=").append(programs.size());
        }
        builder.append(", isTvPaired=").append(this.tvPaired);
        builder.append(", productionModel=").append(this.productionModel);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public String toString() {
        // Gives the short form, without config, settings or program count.
        return describe(false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a subclass instance never equals an HaDevice. enabled,
        // ready, identity and rawData take no part in the comparison.
        if (o == null || HaDevice.class != o.getClass()) return false;
            HaDevice that = (HaDevice) o;
            if (privateLabel != that.privateLabel) return false;
            if (modelCode != that.modelCode) return false;
            if (!Objects.equals(deviceId, that.deviceId)) return false;
            // Side and fitting mode are enums, so == compares them.
            if (side != that.side) return false;
            if (!Objects.equals(config, that.config)) return false;
            if (fittingMode != that.fittingMode) return false;
            if (!Objects.equals(manufacturer, that.manufacturer)) return false;
            if (!Objects.equals(brand, that.brand)) return false;
            if (!Objects.equals(mmfwVersion, that.mmfwVersion)) return false;
            if (!Objects.equals(otafwVersion, that.otafwVersion)) return false;
            if (!Objects.equals(settings, that.settings)) return false;
            if (!Objects.equals(programs, that.programs)) return false;
            if (tvPaired != that.isTvPaired()) return false;
            return productionModel == that.productionModel;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fourteen fields that equals compares, each step being 31 × result plus
        // the field hash, with 0 for a null. Devices that are equal therefore hash equally.
        int result = 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (side != null ? side.hashCode() : 0);
        result = 31 * result + (config != null ? config.hashCode() : 0);
        result = 31 * result + (fittingMode != null ? fittingMode.hashCode() : 0);
        result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + privateLabel;
        result = 31 * result + modelCode;
        result = 31 * result + (mmfwVersion != null ? mmfwVersion.hashCode() : 0);
        result = 31 * result + (otafwVersion != null ? otafwVersion.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + (programs != null ? programs.hashCode() : 0);
        result = 31 * result + (tvPaired ? 1 : 0);
        result = 31 * result + productionModel;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in HaDevice(Parcel). Add or move a field in
        // both places.
        dest.writeString(this.deviceId);
        // A null side is written as -1, otherwise as the enum ordinal. Reordering the Side
        // constants changes how existing parcels decode.
        dest.writeInt(this.side == null ? -1 : this.side.ordinal());
        dest.writeParcelable(this.config, flags);
        dest.writeInt(this.fittingMode != null ? this.fittingMode.ordinal() : -1);
        dest.writeString(this.manufacturer);
        dest.writeParcelable(this.brand, flags);
        dest.writeInt(this.privateLabel);
        dest.writeInt(this.modelCode);
        dest.writeParcelable(this.mmfwVersion, flags);
        dest.writeParcelable(this.otafwVersion, flags);
        dest.writeParcelable(this.settings, flags);
        // writeTypedList records a null list, and createTypedArrayList on the reading side returns
        // null for it.
        dest.writeTypedList(this.programs);
        // Booleans are written as one byte each, and the reader treats any non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ready ? (byte) 1: (byte) 0);
        dest.writeByte(this.tvPaired ? (byte) 1: (byte) 0);
        dest.writeInt(this.productionModel);
    }

    protected HaDevice(Parcel in) {
        enabled = false;
        rawData = new SparseArrayCompat<>();
        identity = new UserId(false, "00000000000000000000000000000000");
        ready = false;
        tvPaired = false;
        this.deviceId = in.readString();
        int tmpSide = in.readInt();
        // -1 gives back null; any other value indexes Side.values().
        this.side = tmpSide == -1 ? null : Side.values()[tmpSide];
        this.config = in.readParcelable(HaDeviceConfig.class.getClassLoader());
        int tmpFittingMode = in.readInt();
        // Same -1 convention as side, using the ChannelMode ordinals.
        this.fittingMode = tmpFittingMode == -1 ? null : ChannelMode.values()[tmpFittingMode];
        this.manufacturer = in.readString();
        this.brand = in.readParcelable(HaBrand.class.getClassLoader());
        this.privateLabel = in.readInt();
        this.modelCode = in.readInt();
        this.mmfwVersion = in.readParcelable(DeviceSoftwareRev.class.getClassLoader());
        this.otafwVersion = in.readParcelable(DeviceSoftwareRev.class.getClassLoader());
        this.settings = in.readParcelable(HaDeviceData.class.getClassLoader());
        // Rebuilds the programs as a new ArrayList through HaDeviceProgram.CREATOR.
        this.programs = in.createTypedArrayList(HaDeviceProgram.CREATOR);
        this.enabled = in.readByte() != 0;
        this.ready = in.readByte() != 0;
        this.tvPaired = in.readByte() != 0;
        this.productionModel = in.readInt();
    }

    /** Creates a copy of the given device */
    public HaDevice(HaDevice ha) {
        // Config, both firmware revisions, settings and programs get new objects when present.
        // Side, fitting mode, manufacturer, brand, identity and rawData are taken over as the same
        // references.
        this.deviceId = ha.getDeviceId();
        this.side = ha.getSide();
        if (ha.getConfig() != null) {
            this.config = new HaDeviceConfig(ha.getConfig());
        }
        this.fittingMode = ha.getFittingMode();
        this.manufacturer = ha.getManufacturer();
        this.brand = ha.getBrand();
        this.privateLabel = ha.getPrivateLabel();
        this.modelCode = ha.getModelCode();
        if (ha.getMmfwVersion() != null) {
            this.mmfwVersion = new DeviceSoftwareRev(ha.getMmfwVersion());
        }
        if (ha.getOtafwVersion() != null) {
            this.otafwVersion = new DeviceSoftwareRev(ha.getOtafwVersion());
        }
        if (ha.getSettings() != null) {
            this.settings = new HaDeviceData(ha.getSettings());
        }

        this.programs = copyPrograms(ha.getPrograms());
        this.enabled = ha.isEnabled();
        // The raw-data map is shared with the source device, so putRawData on either one is seen
        // by both.
        this.rawData = ha.getRawData();
        this.identity = ha.identity;
        this.ready = ha.isReady();
        this.tvPaired = ha.isTvPaired();
        this.productionModel = ha.getProductionModel();
    }

    public static List<HaDeviceProgram> copyPrograms(List<HaDeviceProgram> programs) {
        // A null list stays null. Otherwise a new list is built, holding each program's
        // HaDeviceProgram.copyOf result.
        if(programs == null) return null;
        return CollectionsKt.map(programs, HaDeviceProgram::copyOf);
    }

}

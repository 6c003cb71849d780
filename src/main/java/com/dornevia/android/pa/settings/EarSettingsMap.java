/*
 * Reads one program from the left and right hearing devices and keeps an EarConfig per side, keyed
 * by side name. fromDevice skips any side that is not ready or lacks the program, and buildConfig
 * turns each program into an EarConfig whose gains and filter depend on whether the program has a
 * personal key. It then asks the manager for a level from two of those gains.
 */
package com.dornevia.android.pa.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornevia.android.gptoolbox.IpSavedState;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.finetuning.Finetuning;
import com.dornevia.android.sdk.devicesettings.DeviceUtils;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.Arrays;
import java.util.HashMap;

public class EarSettingsMap {

    /**
     * Keyed by Side.name(), so a side that is absent was not ready or lacked the program.
     */
    private HashMap<String, EarConfig> configs = new HashMap<>();

    /**
     * Builds the per-side configuration of the given program from the ready devices.
     */
    public static EarSettingsMap fromDevice(@NonNull HearingAidManagerApi manager, int index) {

        // If neither side passes the checks below, the map stays empty and getConfig returns null
        // for both sides.
        EarSettingsMap settings = new EarSettingsMap(index);

        HaDevice left = manager.getModelBySide(Side.LEFT);
        HaDevice right = manager.getModelBySide(Side.RIGHT);

        // Sides are handled independently, so the map may hold only the left side, only the right
        // side, or both.
        if (DeviceUtils.isReady(left)) {
            HaDeviceProgram devProgram = manager.getProgramFromModel(left, index);
            if (devProgram != null) {
                // No saved state is passed, so configs built here have a null state.
                EarConfig config = buildConfig(manager, left, devProgram, null);
                settings.setConfig(Side.LEFT, config);
            }
        }
        if (DeviceUtils.isReady(right)) {
            HaDeviceProgram devProgram = manager.getProgramFromModel(right, index);
            if (devProgram != null) {
                EarConfig config = buildConfig(manager, right, devProgram,null);
                settings.setConfig(Side.RIGHT, config);
            }
        }

        return settings;
    }

    /**
     * Fills the config in a fixed order: flags and index first, then gains and filter, then a
     * level that reads the gains already set.
     */
    static private EarConfig buildConfig(@NonNull HearingAidManagerApi manager,
                                         @NonNull HaDevice dev,
                                         @NonNull HaDeviceProgram prog,
                                         @Nullable IpSavedState state) {
        EarConfig ear = new EarConfig();
        // Any nonzero mute value counts as muted.
        ear.setMuted(prog.getMute() != 0);
        ear.setEnabled(dev.isFeatureSupported(3));
        ear.setIndex(prog.getProgVcMode());
        // With a personal key, gains, filter and state come from the program; otherwise gains come
        // from the device config and the filter is flat.
        if (prog.hasPersonalProgramKey()) {
            ear.setGains(prog.getVolume());
            ear.setFilter(prog.getFinetuning());
            ear.setState(state);
        } else {
            if (prog.isAshaOrSpecialProgram()) {
                // Cloned so that overwriting element 2 leaves the array that getVolumes returned
                // unchanged; fewer than three volumes makes this throw.
                int[] gains = dev.getConfig().getVolumes().clone();
                gains[2] = 3;
                ear.setGains(gains);
            } else {
                ear.setGains(dev.getConfig().getVolumes());
            }
            // A zeroed three-value filter, and state is left null on this branch.
            ear.setFilter(new int[]{0, 0, 0});
        }
        // Must run after setGains because it reads gains 3 and 2, and a gains array shorter than
        // four elements makes getGain throw.
        ear.setLevel(manager.computeLevel(prog.getProgramKey(),
                                          ear.getGain(3), ear.getGain(2)));
        return ear;
    }

    public EarSettingsMap(int programId) {
    }

    @Nullable
    public EarConfig getConfig(Side side) {
        return configs.get(side.name());
    }

    /**
     * Replaces any earlier config for the same side.
     */
    public void setConfig(Side side, EarConfig value) {
        configs.put(side.name(), value);
    }

    /**
     * Per-side settings for one program, with setters that return this so calls can be chained.
     */
    public static class EarConfig implements Parcelable {

        private boolean muted;
        /**
         * Position in gains that getCurrentGain reads, so it must stay below the length of gains.
         */
        private int index = 0;
        /**
         * Starts as five zeros, and setGains replaces it with a copy of whatever length the caller
         * passes.
         */
        private int[] gains = new int[5];
        private int level;
        private Finetuning filter;
        private boolean enabled;
        private IpSavedState state;

        public EarConfig setMuted(boolean value) {
            this.muted = value;
            return this;
        }

        public EarConfig setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public EarConfig setIndex(int value) {
            this.index = value;
            return this;
        }

        public boolean isMuted() {
            return muted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || EarConfig.class != o.getClass()) return false;

            EarConfig earConfig = (EarConfig) o;

            if (muted != earConfig.muted) return false;
            if (index != earConfig.index) return false;
            if (level != earConfig.level) return false;
            if (!Arrays.equals(gains, earConfig.gains)) return false;
            if (filter != null ? !filter.equals(earConfig.filter) : earConfig.filter != null)
                return false;
            return state != null ? state.equals(earConfig.state) : earConfig.state == null;
        }

        public EarConfig setLevel(int value) {
            this.level = value;
            return this;
        }

        @Override
        public int hashCode() {
            int result = (muted ? 1 : 0);
            result = 31 * result + index;
            result = 31 * result + Arrays.hashCode(gains);
            result = 31 * result + level;
            result = 31 * result + (filter != null ? filter.hashCode() : 0);
            result = 31 * result + (state != null ? state.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor's read order exactly, or every
            // field read after a mismatch is corrupted.
            dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
            dest.writeInt(this.index);
            dest.writeIntArray(this.gains);
            dest.writeInt(this.level);
            dest.writeParcelable(this.filter, flags);
            dest.writeParcelable(this.state, flags);
        }

        public Finetuning getFilter() {
            return this.filter;
        }

        public int getGain(int i) {
            return gains[i];
        }

        // gain at the current index
        public int getCurrentGain() {
            return gains[index];
        }

        public EarConfig setFilter(int[] value) {
            // Wraps the raw values in a new Finetuning rather than keeping the array itself.
            this.filter = new Finetuning(value);
            return this;
        }

        public EarConfig setGains(int[] values) {
            // Stores a copy, so later changes to the caller's array do not reach this config, and
            // a null array throws.
            this.gains = Arrays.copyOf(values, values.length);
            return this;
        }

        public EarConfig() {
        }

        protected EarConfig(Parcel in) {
            this.muted = in.readByte() != 0;
            this.index = in.readInt();
            this.gains = in.createIntArray();
            this.level = in.readInt();
            this.filter = in.readParcelable(Finetuning.class.getClassLoader());
            this.state = in.readParcelable(IpSavedState.class.getClassLoader());
        }

        public static final Parcelable.Creator<EarConfig> CREATOR = new Parcelable.Creator<EarConfig>() {
            @Override
            public EarConfig createFromParcel(Parcel source) {
                return new EarConfig(source);
            }

            @Override
            public EarConfig[] newArray(int size) {
                return new EarConfig[size];
            }
        };

        public EarConfig setState(IpSavedState state) {
            this.state = state;
            return this;
        }

        public int getLevel() {
            return level;
        }
    }
}

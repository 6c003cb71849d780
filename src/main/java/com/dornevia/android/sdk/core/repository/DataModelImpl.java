/*
 * Keeps device records in a concurrent map keyed by device id, a single program list shared by all
 * devices, per-device and latest connection status, and two side delay trackers. Setters look up
 * the stored record by id and change it in place. getPrograms, getDeviceCopy, getConfig,
 * getDevicePrograms and getProgram return copies, while getAllDevices, the device finders and the
 * info and profile maps expose live objects. Selection methods such as getActiveDevice,
 * getPrimaryDevice and getProgram combine record flags with rules delegated to the HaDeviceManager
 * given to the constructor. close() empties the maps and the program list and resets the overall
 * status to NOT_CONNECTED.
 */
package com.dornevia.android.sdk.core.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.devicesettings.DeviceUtils;
import com.dornevia.android.sdk.devicesettings.ModelBuilder;
import com.dornevia.android.sdk.devicesettings.ModelCache;
import com.dornevia.android.sdk.devicesettings.ProgramIdMatcher;
import com.dornevia.android.sdk.sidedelay.SideDelayTracker;
import com.dornevia.android.sdk.sidedelay.SideDelayTrackerLambda;
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrand;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.hearigaids.data.models.LongValue;
import com.dornevia.android.sdk.hearigaids.data.models.UserId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public class DataModelImpl implements DataModel {
    private final HaDeviceManager config;
    /**
     * Status per device id; getConnection returns null for an id that was never reported.
     */
    private Map<String, ConnectionStatus> connectionStates;
    /**
     * Holds the status of whichever device was reported last, not a combined value; e.g. reporting
     * A and then B leaves B's status here.
     */
    private ConnectionStatus connectionState;
    /**
     * Program list shared by all devices; updatePrograms may replace it with the caller's own list
     * object.
     */
    private List<HaDeviceProgram> lessons;
    /**
     * A ConcurrentHashMap does not keep insertion order, and the selection loops below depend on
     * iteration order when several devices qualify.
     */
    private final Map<String, HaDevice> devices;
    private final SideDelayTrackerLambda statusHolder;
    private final SideDelayTracker featureHolder;
    private final Map<String, LongValue> profileMap;
    private final Map<String, LongValue> infoMap;

    @Override
    public List<HaDeviceProgram> getPrograms() {
        // Maps each program through copyOf, so changes callers make to the result leave the stored
        // list untouched.
        return CollectionsKt.map(this.lessons, HaDeviceProgram::copyOf);
    }

    @Override
    public Supplier<ModelCache> getStateSupplier() {
        // Each call makes a new supplier with its own cache, built on the first get() and reused
        // afterwards even if the devices change later.
        return new Supplier<ModelCache>() {
            ModelCache cachedState = null;

            @Override
            public ModelCache get() {
                if (cachedState == null) {
                    cachedState = DataModelImpl.this.createState();
                }
                return cachedState;
            }
        };
    }

    @Override
    public ModelCache createState() {
        // Built from the live records, not copies, on every call.
        return ModelBuilder.buildModelMap(this.config, this.getAllDevices());
    }

    @Override
    public void setConnectionState(String deviceId, ConnectionStatus connectionStatus) {
        this.connectionState = connectionStatus;
        this.connectionStates.put(deviceId, connectionStatus);
    }

    @Override
    public void setDevice(HaDevice device) {
        String message = "addDevice(" + device.getDeviceId() + ")" + DeviceUtils.describeDevice(device);
        // Stores a copy, so later changes to the caller's object don't reach the model; an
        // existing record with the same id is replaced.
        this.devices.put(device.getDeviceId(), new HaDevice(device));
    }

    @Override
    public void setPaired(String deviceId, boolean isTvPaired) {
        // Throws NullPointerException when no record exists for deviceId; most per-id setters
        // below share this precondition.
        this.getDeviceRecord(deviceId).setTvPaired(isTvPaired);
    }

    @Override
    public void close() {
        // Only the maps, the programs and the overall status are reset; statusHolder and
        // featureHolder keep their contents.
        this.devices.clear();
        this.infoMap.clear();
        this.profileMap.clear();
        this.connectionStates.clear();
        this.lessons.clear();
        this.connectionState = ConnectionStatus.NOT_CONNECTED;
    }

    @Override
    public ConnectionStatus getConnection(String deviceId) {
        return this.connectionStates.get(deviceId);
    }

    @Override
    public boolean hasDevice(String deviceId) {
        return this.devices.containsKey(deviceId);
    }

    @Override
    public boolean hasOtherActive(String deviceId) {
        // Only ready devices with a different id count; e.g. with only deviceId ready the result
        // is false.
        return CollectionsKt.any(this.getAllDeviceRecords(), device -> device.isReady() && !device.getDeviceId().equals(deviceId));
    }

    @Override
    public ConnectionStatus getConnectionState() {
        return this.connectionState;
    }

    @Override
    public HaDevice getActiveDevice() {
        // The first ready device becomes the candidate. A later ready device takes over when its
        // own program key is special or odd, or when the candidate's active program requires a
        // device check, so the last device to pass either test wins. With no ready device the
        // result is null.
        HaDevice res = null;
        Iterator<HaDevice> iterator = this.getAllDevices().iterator();

        while (iterator.hasNext()) {
            HaDevice device = iterator.next();
            if (DeviceUtils.isReady(device)) {
                if (res == null) {
                    res = device;
                }

                // Reads the settings of each ready device, so a ready device whose settings are
                // null throws.
                if (HaDeviceProgram.isSpecialOrOddProgramKey(device.getSettings().getProgramKey())) {
                    res = device;
                } else {
                    // Looks up the active program of the candidate res, not of device; for the
                    // first ready device both are the same record.
                    HaDeviceProgram activeProgram = this.config.getActiveProgram(res);
                    if (activeProgram != null) {
                        if (activeProgram.requiresDeviceCheck()) {
                            res = device;
                        }
                    }
                }
            }
        }

        return res;
    }

    @Override
    public BinauralConnection getSummary() {
        return BinauralConnection.calculateFrom(this.devices.values());
    }

    @Override
    public Side getSide(String id) {
        return this.getDeviceRecord(id).getSide();
    }

    @Override
    public Map<String, LongValue> getInfoMap() {
        // Returns the stored map itself, so changes by callers alter the model, and close()
        // empties it.
        return this.infoMap;
    }

    @Override
    public SideDelayTrackerLambda getStatus() {
        return this.statusHolder;
    }

    @Override
    public HaDevice getPrimaryDevice() {
        // Same selection as getActiveDevice, but over connectable devices instead of ready ones.
        HaDevice res = null;
        Iterator<HaDevice> iterator = this.getAllDevices().iterator();

        while (iterator.hasNext()) {
            HaDevice device = iterator.next();
            if (DeviceUtils.isConnectable(device)) {
                if (res == null) {
                    res = device;
                }

                if (HaDeviceProgram.isSpecialOrOddProgramKey(device.getSettings().getProgramKey())) {
                    res = device;
                } else {
                    HaDeviceProgram activeProgram = this.config.getActiveProgram(res);
                    if (activeProgram != null) {
                        if (activeProgram.requiresDeviceCheck()) {
                            res = device;
                        }
                    }
                }
            }
        }

        return res;
    }

    @Override
    public ModelCache getCurrentState() {
        ModelCache state = this.createState();
        // Replaces the stored programs with the new state's models when they differ, so reading
        // the current state also changes what getPrograms returns.
        this.updatePrograms(state.getModels());
        return state;
    }

    @Override
    public boolean hasActiveDevice() {
        // True if any stored record has its TV-paired flag set.
        return CollectionsKt.any(this.getAllDeviceRecords(), device -> device.isTvPaired());
    }

    @Override
    @Nullable
    public HaDevice getDeviceCopy(String id) {
        HaDevice device = this.getDeviceRecord(id);
        // A copy for a known id, null for an unknown one.
        return device != null ? new HaDevice(device) : device;
    }

    @Override
    public Collection<HaDevice> getAllDevices() {
        // Returns the live values view of the map: records are not copied, and later additions or
        // removals show through.
        return this.getAllDeviceRecords();
    }

    @Override
    public HaDeviceData getConfig(String id) {
        // An unknown id throws; a record without settings gives null; otherwise the result is a
        // copy.
        HaDeviceData settings = this.getDeviceRecord(id).getSettings();
        return settings == null ? null : new HaDeviceData(settings);
    }

    @Override
    public List<HaDeviceProgram> getDevicePrograms(String id) {
        List<HaDeviceProgram> programs = this.getDeviceRecord(id).getPrograms();
        // A null program list is treated as empty, so the result is never null.
        if (programs == null) {
            programs = CollectionsKt.emptyList();
        }

        return CollectionsKt.map(programs, HaDeviceProgram::copyOf);
    }

    @Override
    public void setMmfwVersion(String id, @Nullable DeviceSoftwareRev newVersion) {
        // Copies the version so the caller's object stays separate; null clears the stored value.
        DeviceSoftwareRev version = newVersion == null ? null : new DeviceSoftwareRev(newVersion);
        this.getDeviceRecord(id).setMmfwVersion(version);
    }

    @Override
    public void setConnected(String deviceId, boolean isEnabled) {
        String message = "setDeviceConnection(" + deviceId + ',' + isEnabled + ')';
        HaDevice device = this.getDeviceRecord(deviceId);
        // Unlike most setters, an unknown id is ignored here instead of throwing.
        if (device != null) {
            device.setEnabled(isEnabled);
        }
    }

    @Override
    public void setSynced(String deviceId, boolean isReady) {
        this.getDeviceRecord(deviceId).setReady(isReady);
        this.getDeviceRecord(deviceId).isReady();
    }

    @Override
    public int countPersonalPrograms(final int program) {
        // Counts lessons that have a personal program key and a matching stack; two such lessons
        // with getPpStack 3 make countPersonalPrograms(3) return 2.
        return CollectionsKt.count(this.lessons, lesson -> lesson.hasPersonalProgramKey() && lesson.getPpStack() == program);
    }

    @Override
    public void setManufacturer(String deviceId, String manufacturerName) {
        this.getDeviceRecord(deviceId).setManufacturer(manufacturerName);
    }

    @Override
    public void setState(String deviceId, int deviceState) {
        HaDevice device = this.getDeviceRecord(deviceId);
        // The record goes to the HaDeviceManager, which applies the state; an unknown id passes
        // null.
        this.config.setState(device, deviceState);
    }

    @Override
    public void setUserId(String deviceId, UserId userIdentity) {
        this.getDeviceRecord(deviceId).setIdentity(userIdentity);
    }

    @Override
    public void setOtafwVersion(String deviceId, @Nullable DeviceSoftwareRev newVersion) {
        // Unlike setMmfwVersion, this writes setOtafwVersion, not setMmfwVersion.
        DeviceSoftwareRev version = newVersion == null ? null : new DeviceSoftwareRev(newVersion);
        this.getDeviceRecord(deviceId).setOtafwVersion(version);
    }

    @Override
    public void setBrand(String deviceId, @NonNull HaBrand brand) {
        this.getDeviceRecord(deviceId).setBrand(brand);
    }

    @Override
    public Map<String, LongValue> getProfiles() {
        return this.profileMap;
    }

    @Override
    public void setDevicePrograms(String deviceId, List<HaDeviceProgram> lessons) {
        // Stores the caller's list itself, so later changes to that list show up in this record.
        this.getDeviceRecord(deviceId).setPrograms(lessons);
    }

    @Override
    @Nullable
    public Side findSide(String deviceId) {
        // Same lookup as getSide: the result may be null, but an unknown id still throws.
        return this.getDeviceRecord(deviceId).getSide();
    }

    @Override
    public void setBytes(String deviceId, int deviceIndex, byte[] rawData) {
        this.getDeviceRecord(deviceId).putRawData(deviceIndex, rawData);
    }

    @Override
    public void setConfigCopy(String deviceId, HaDeviceData library) {
        // Copies library so later edits by the caller don't reach the record; setConfig below
        // stores the object as given.
        HaDeviceData settings = library == null ? null : new HaDeviceData(library);
        this.getDeviceRecord(deviceId).setSettings(settings);
    }

    @Override
    public void setProfile(String deviceId, HaDeviceConfig config) {
        // Copies config; null clears the stored value.
        HaDeviceConfig deviceConfig = config == null ? null : new HaDeviceConfig(config);
        this.getDeviceRecord(deviceId).setConfig(deviceConfig);
    }

    @Nullable
    public HaDevice findOppositeDevice(Side side) {
        // Maps LEFT to the RIGHT device and RIGHT to the LEFT one; BOTH throws, any other side
        // gives null, and a null side throws NullPointerException from the switch.
        switch (side) {
            case LEFT:
                return this.findDeviceBySide(Side.RIGHT);
            case RIGHT:
                return this.findDeviceBySide(Side.LEFT);
            case BOTH:
                throw new IllegalStateException("Side.BOTH not supported");
            default:
                return null;
        }
    }

    @Override
    public boolean updatePrograms(List<HaDeviceProgram> newLessons) {
        // List equality compares elements in order, so an equal list made of different objects
        // returns false and keeps the old list.
        if (this.lessons.equals(newLessons)) {
            return false;
        }
        // Stores newLessons itself, not a copy.
        this.lessons = newLessons;
        return true;
    }

    @Override
    public void setEnabled(String deviceId, boolean isEnabled) {
        HaDevice device = this.getDeviceRecord(deviceId);
        // Delegates to the HaDeviceManager, whereas setConnected sets the flag on the record
        // directly.
        this.config.setDeviceEnabled(device, isEnabled);
    }

    @Override
    public HaDeviceProgram getProgram(int programKey) {
        // The first stored program the matcher accepts for programKey, or null.
        HaDeviceProgram program = CollectionsKt.firstOrNull(this.lessons, new ProgramIdMatcher(programKey));
        // A key that is neither stored nor special gives null at once.
        if (program == null && !HaDeviceProgram.isSpecialProgramKey(programKey)) {
            return null;
        }
        if (HaDeviceProgram.isSpecialProgramKey(programKey)) {
            // For a special key, a template built for the key and adapted to the active device
            // replaces any stored program; if there is no template, the stored one, possibly null,
            // remains.
            HaDeviceProgram template = HaDeviceProgram.createForKey(programKey);
            if (template != null) {
                program = HaDeviceProgram.forDevice(template, this.getActiveDevice());
            }
        }
        if (program == null) {
            return null;
        }
        // Works on a copy so the stored program stays unchanged.
        HaDeviceProgram res = HaDeviceProgram.copyOf(program);
        // Merge per-device program state into the copy
        for (HaDevice device : this.getAllDeviceRecords()) {
            HaDeviceProgram deviceProgram = this.config.getProgram(device, programKey);
            if (deviceProgram != null) {
                if (deviceProgram.requiresStandardCheck()) {
                    res.setMute(deviceProgram.getMute());
                }
                // The usage count is copied from each device that has the program, so the last
                // device iterated wins; e.g. counts 3 then 5 leave 5. Mute is copied only when
                // that device's program requires the standard check.
                res.setUsageCount(deviceProgram.getUsageCount());
            }
        }
        return res;
    }

    @Override
    public void setFlag(String id, int index, boolean value) {
        this.getDeviceRecord(id).setFeatureFlag(index, value);
    }

    @Override
    public void setConfig(String deviceId, HaDeviceData deviceConfig) {
        this.getDeviceRecord(deviceId).setSettings(deviceConfig);
    }

    @Override
    public HaDevice findDeviceBySide(Side oppositeSide) {
        // Rejects BOTH with IllegalArgumentException, unlike findOppositeDevice, which uses
        // IllegalStateException.
        if (oppositeSide == Side.BOTH) {
            throw new IllegalArgumentException("Side.BOTH not supported by this method");
        }
        // The first record on that side, or null if there is none; with two records on one side,
        // the map's order decides.
        return CollectionsKt.firstOrNull(this.getAllDeviceRecords(), device -> device.getSide() == oppositeSide);
    }

    @Override
    public HaDevice findDevice(HaDevice device) {
        // Returns the device on the opposite side of device; device must be non-null and have a
        // side.
        return this.findOppositeDevice(device.getSide());
    }

    @Override
    public void setFinetuningValues(String id, int[] values) {
        HaDevice device = this.getDeviceRecord(id);
        device.getSettings();
        // Writes into the stored settings in place; the record and its settings must both exist.
        device.getSettings().setFinetuningValues(values);
    }

    @Override
    public SideDelayTracker getLink() {
        return this.featureHolder;
    }

    @Override
    public void removeProgram(String id, int programKey) {
        this.getDeviceRecord(id).removeProgram(programKey);
    }

    @Override
    public void setProgramKey(String id, int program) {
        // Changes the key that getActiveDevice and getPrimaryDevice read, so it can change which
        // device they pick.
        this.getDeviceRecord(id).getSettings().setProgramKey(program);
    }

    public DataModelImpl(HaDeviceManager deviceSetting) {
        // Starts with no devices or programs and the NOT_CONNECTED status that close() also
        // restores.
        this.devices = new ConcurrentHashMap<>(2);
        this.connectionStates = MapsKt.hashMapOf();
        this.lessons = new ArrayList<>();
        this.statusHolder = new SideDelayTrackerLambda();
        this.featureHolder = new SideDelayTracker();
        this.profileMap = new HashMap<>(2);
        this.infoMap = new HashMap<>(2);
        this.config = deviceSetting;
        this.connectionState = ConnectionStatus.NOT_CONNECTED;
    }

    private HaDevice getDeviceRecord(String id) {
        // Returns the live record or null; callers that dereference it throw for unknown ids.
        return this.devices.get(id);
    }

    private Collection<HaDevice> getAllDeviceRecords() {
        // Live values view of the concurrent map; iteration is weakly consistent and tolerates
        // concurrent changes.
        Collection<HaDevice> collection = this.devices.values();
        collection.isEmpty();
        return collection;
    }
}

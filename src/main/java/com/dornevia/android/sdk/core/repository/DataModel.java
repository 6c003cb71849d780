/*
 * Contract for an in-memory store of device records keyed by device id, plus a program list and
 * derived views. In DataModelImpl, getters such as getDeviceCopy, getConfig and getDevicePrograms
 * hand out copies, while setters write into the stored record for an id. Most per-id setters there
 * look the record up without a null check, so the device should be added through setDevice first.
 */
package com.dornevia.android.sdk.core.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.devicesettings.ModelCache;
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrand;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.hearigaids.data.models.UserId;

import java.io.Closeable;
import java.util.Collection;
import java.util.List;

public interface DataModel extends DeviceContainer, Closeable {

    /**
     * Each supplier DataModelImpl returns builds its ModelCache on the first get() and returns
     * that same object afterwards.
     */
    Supplier<ModelCache> getStateSupplier();

    /**
     * True when some ready device with a different id exists; deviceId itself is excluded even if
     * it is ready.
     */
    boolean hasOtherActive(String deviceId);

    Collection<HaDevice> getAllDevices();

    List<HaDeviceProgram> getPrograms();

    boolean hasDevice(String deviceId);

    /**
     * Unlike createState, this also replaces the stored program list with the fresh state's models
     * when they differ.
     */
    ModelCache getCurrentState();

    HaDeviceData getConfig(String deviceId);

    ConnectionStatus getConnection(String deviceId);

    /**
     * In DataModelImpl this checks each device's TV-paired flag, not its readiness.
     */
    boolean hasActiveDevice();

    @NonNull
    List<HaDeviceProgram> getDevicePrograms(String deviceId);

    HaDevice getActiveDevice();

    void setProgramKey(String deviceId, int programKey);

    void setFlag(String deviceId, int featureIndex, boolean value);

    void setBytes(String deviceId, int deviceIndex, byte[] rawData);

    void setBrand(String deviceId, HaBrand brand);

    Side getSide(String deviceId);

    /**
     * Nullable, unlike getSide, so callers must handle a missing side.
     */
    @Nullable
    Side findSide(String deviceId);

    void setOtafwVersion(String deviceId, DeviceSoftwareRev newVersion);

    /**
     * Counts stored programs that have a personal program key and whose stack equals ppStack.
     */
    int countPersonalPrograms(int ppStack);

    void setProfile(String deviceId, HaDeviceConfig settings);

    void setConfig(String deviceId, HaDeviceData deviceConfig);

    void setDevice(HaDevice device);

    void setMmfwVersion(String deviceId, DeviceSoftwareRev newVersion);

    void setUserId(String deviceId, UserId userIdentity);

    void setFinetuningValues(String deviceId, int[] values);

    ModelCache createState();

    void setSynced(String deviceId, boolean isReady);

    void removeProgram(String deviceId, int programKey);

    void setConnected(String deviceId, boolean isEnabled);

    void setPaired(String deviceId, boolean isTvPaired);

    void setState(String deviceId, int deviceState);

    HaDeviceProgram getProgram(int programKey);

    /**
     * Returns null for an unknown id rather than throwing.
     */
    HaDevice getDeviceCopy(String deviceId);

    void setManufacturer(String deviceId, String manufacturerName);

    /**
     * Returns true only when the stored programs were replaced by a different list.
     */
    boolean updatePrograms(List<HaDeviceProgram> newPrograms);

    /**
     * Stores a copy of deviceConfig, whereas setConfig stores the passed object itself.
     */
    void setConfigCopy(String deviceId, HaDeviceData deviceConfig);

    void setEnabled(String deviceId, boolean isEnabled);

    @Nullable
    HaDevice findDeviceBySide(Side oppositeSide);

    void setDevicePrograms(String deviceId, List<HaDeviceProgram> devicePrograms);

    HaDevice getPrimaryDevice();

    /**
     * Returns the device on the opposite side of the given one, not a match for it.
     */
    @Nullable
    HaDevice findDevice(HaDevice device);
}

/*
 * Declares the hearing-aid surface that HearingAidManager implements. It covers per-side reads
 * keyed by Side, active-device reads, program lookups and copies, and gain, mute, finetuning and
 * channel writes. It also covers listener registration and the lifecycle calls release, restart
 * and close. It extends the empty ManagerBase, and @Nullable marks lookups that may return
 * nothing.
 */
package com.dornevia.android.sdk.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.dornevia.android.sdk.device.battery.ProximityLevel;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.finetuning.Finetuning;
import com.dornevia.android.sdk.device.listener.BooleanStateListener;
import com.dornevia.android.sdk.device.listener.StateListener;
import com.dornevia.android.sdk.device.listener.StepListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;

import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.flow.SharedFlow;

public interface HearingAidManagerApi extends ManagerBase {

    /**
     * In HearingAidManager, channel picks a program from the left device when ready, else the
     * right, and 50 comes back when no filtered model or qualifying program exists.
     */
    int computeLevel(int channel, int volume, int leveLevel);

    HaDevice getModelBySide(Side side);

    HaDeviceProgram getProgramFromModel(HaDevice device, int channel);

    @NonNull
    HaDeviceProgram copyProgram(HaDeviceProgram lesson);

    /**
     * Tears down receivers, session and model store; restart calls it between muting and unmuting.
     */
    void release();

    void setActiveProgram(int key);

    void setChannelEnabled(int key, boolean enable);

    void applyGain(Side side, int level, boolean mute, boolean overFill);

    void applyGainWithStep(Side side, int level, boolean mute, boolean overfill, int step);

    void setBluetoothOff(Side side, boolean off, boolean sendCommand);

    void applyFinetuning(Finetuning q);

    void addListener(@NonNull StateListener listener);

    void addObserver(@NonNull BooleanStateListener observer);

    void addCallback(StepListener listener);

    void setMuted(boolean enable);

    HaDeviceProgram getProgramAt(int key);

    @NonNull
    HaDeviceProgram cloneProgram(HaDeviceProgram lesson);

    /**
     * Returns the Side mapped to this device id, not a device.
     */
    Side getModelById(@NonNull String deviceId);

    /**
     * Runs release and receiver re-registration, then reattaches connection listeners and
     * reconnects known devices.
     */
    void restart();

    void removeListener(@NonNull StateListener listener);

    void removeObserver(@NonNull BooleanStateListener observer);

    void setAutoMode(boolean b);

    boolean isBluetoothOff(Side side);

    int getChannelValue(int key);

    @Nullable
    HaDevice findModel(String deviceId);

    List<HaDeviceProgram> getPrograms();

    /**
     * Removes the volume provider that loadSide adds for the side.
     */
    void refreshSide(Side side);

    void close();

    Collection<HaDevice> getModels();

    boolean isChannelEnabled(int key);

    boolean isSideBatteryInvalid(Side side);

    ObservableField<ProximityLevel> getProximityLevel(Side side);

    /**
     * True while powerState is enabled; receiver registration and removal are then skipped.
     */
    boolean isSessionActive();

    @NonNull
    SharedFlow<BinauralConnection> getStateFlow();

    boolean hasFlagForSide(Side side);

    int getSideLevel(Side side);

    ConnectionStatus getConnectionStatus();

    /**
     * HearingAidManager gives 100 when the side's device isn't streaming.
     */
    double getSideBatteryLevel(Side side);

    void resetState();

    BinauralConnection getSessionState();

    void loadSide(Side side);

    Finetuning getAudioParams();

    boolean hasSideFlag(Side side);

    @NonNull
    LiveData<Boolean> getBluetoothState();

    /**
     * Null in HearingAidManager when the side's device isn't ready.
     */
    @Nullable
    HaDeviceProgram getSideProgram(Side side);

    /**
     * 50 when the active device isn't ready.
     */
    int getCurrentLevel();

    int getSideStepLevel(Side side);

    /**
     * Null in HearingAidManager when the active device isn't ready.
     */
    @Nullable
    HaDeviceProgram getCurrentProgram();

    DeviceRepository getAppInfo();

    void clearPending();

    void resetSettings();

    boolean isProfileConnected();

    HaDevice getCurrentModel();

    int getCurrentVolume();

    ModeResolver getFirmwareInfo();

    boolean isBluetoothAndAnyModelFlagged();

    boolean anyModelHasFlag();

    Collection<HaDevice> getFilteredModels();

    FirmwareUpdateManager getFirmwareUpdater();


}

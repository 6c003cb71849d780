/*
 * Implements HearingAidManagerApi by routing each call to injected collaborators. Device, program
 * and connection reads go to DataModel and HaDeviceManager. Writes go to HearingAidSettings or
 * HearingAidController, and listener registration goes to SessionController. Construction binds
 * the model store into the session controller. Unless powerState reports an active session, it
 * also registers Bluetooth and airplane-mode receivers that both update one LiveStateHolder.
 * Per-side and active-device queries look the device up first and fall back to fixed values such
 * as 0, 50, 100, null or false when DeviceUtils does not report it ready or streaming.
 */
package com.dornevia.android.sdk.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.device.battery.ProximityLevel;
import com.dornevia.android.sdk.airplanemode.AirplaneModeReceiver;
import com.dornevia.android.sdk.device.link.receiver.BluetoothStateReceiver;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.finetuning.Finetuning;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.listener.BooleanStateListener;
import com.dornevia.android.sdk.device.listener.StateListener;
import com.dornevia.android.sdk.device.listener.StepListener;
import com.dornevia.android.sdk.devicesettings.DeviceUtils;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.util.BleUtilsKt;
import com.dornevia.android.sdk.util.BluetoothHelper;
import com.dornevia.android.sdk.util.BuildVersion;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.SharedFlow;

public class HearingAidManager implements HearingAidManagerApi {
    @NonNull
    private final List<BleConnectionListener> programs;
    /**
     * Receives clearPending and the per-side Bluetooth-off commands; release does not touch it.
     */
    private final SessionHandler connectionController;
    /**
     * Pool of SoundMixerCalculator objects; each obtain in this class is followed by a release
     * right after toUserLevel.
     */
    private final SoundMixerCalculatorPool levelProvider;
    @NonNull
    private final FirmwareUpdateManager firmwareUpdater;
    @NonNull
    private final ModeResolver firmwareInfo;
    @NonNull
    private final HearingAidSettings settingsWriter;
    @NonNull
    private final ConnectionListener connectionListener;
    @NonNull
    private final AudioStateManager observableStore;
    @NonNull
    private final HearingAidController deviceController;
    private final DeviceSession deviceSession;
    private final HaDeviceManager modelSelector;
    private final SessionController sessionController;
    private final DeviceRepository appInfo;
    /**
     * Shared by both broadcast receivers and exposed as LiveData through getBluetoothState.
     */
    private final LiveStateHolder bluetoothState;
    /**
     * When enabled, isSessionActive is true, which makes registerReceivers and unregisterReceivers
     * return without doing anything.
     */
    private final Toggle powerState;
    /**
     * Main source for device, program and connection reads; closed during release.
     */
    private final DataModel modelStore;
    @NonNull
    private final Context context;
    /**
     * Null until registerBluetoothReceiver runs; unregisterReceivers checks for null and leaves
     * the field set afterwards.
     */
    private BluetoothStateReceiver bluetoothReceiver;
    /**
     * Null until registerAirplaneReceiver runs; handled the same way as bluetoothReceiver.
     */
    private AirplaneModeReceiver airplaneReceiver;


    public HearingAidManager(@NonNull Context context,
                             @NonNull DeviceSession deviceSession,
                             @NonNull List<BleConnectionListener> programs,
                             @NonNull HearingAidController deviceController,
                             @NonNull HearingAidSettings settingsWriter,
                             @NonNull ConnectionListener connectionListener,
                             @NonNull AudioStateManager observableStore,
                             @NonNull FirmwareUpdateManager firmwareUpdater,
                             @NonNull DataModel modelStore,
                             HaDeviceManager modelSelector,
                             @NonNull ModeResolver firmwareInfo,
                             @NonNull SoundMixerCalculatorPool levelProvider,
                             @NonNull DeviceRepository appInfo,
                             @NonNull SessionController sessionController,
                             @NonNull LiveStateHolder bluetoothState,
                             @NonNull SessionHandler connectionController,
                             @NonNull ManagerBase hybrid,
                             @NonNull Toggle powerState) {

        this.deviceSession = deviceSession;
        this.connectionController = connectionController;
        this.levelProvider = levelProvider;
        this.bluetoothState = bluetoothState;
        this.powerState = powerState;
        this.modelStore = modelStore;
        this.sessionController = sessionController;
        this.modelSelector = modelSelector;
        this.programs = programs;
        this.observableStore = observableStore;
        this.context = context;

        this.firmwareUpdater = firmwareUpdater;
        this.firmwareInfo = firmwareInfo;
        this.settingsWriter = settingsWriter;
        this.deviceController = deviceController;
        this.connectionListener = connectionListener;
        // Gives the session controller the same DataModel that this manager reads from.
        sessionController.setSessionState(modelStore);
        this.appInfo = appInfo;
        // Runs last because it reads powerState, bluetoothState and context, all assigned above.
        // If a session is already active at construction, no receiver is created and both receiver
        // fields stay null.
        registerReceivers();
    }

    /**
     * Register the app to receive BT and airplane mode change broadcasts
     */
    public void registerReceivers() {
        if (isSessionActive()) {
            return;
        }
        registerAirplaneReceiver();
        registerBluetoothReceiver();
    }

    /**
     * Public and not gated by isSessionActive, so a direct call registers even during a session
     * and replaces the stored receiver reference.
     */
    public void registerBluetoothReceiver() {
        bluetoothReceiver = new BluetoothStateReceiver(bluetoothState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, intentFilter);
    }

    /**
     * Unregister the app from BT and airplane mode changes broadcasts
     */
    public void unregisterReceivers() {
        if (isSessionActive()) {
            return;
        }
        // The null checks cover receivers that were never created, such as when construction
        // happened during an active session.
        if (bluetoothReceiver != null) BluetoothHelper.unregisterSafely(context, bluetoothReceiver);
        if (airplaneReceiver != null) BluetoothHelper.unregisterSafely(context, airplaneReceiver);
    }
    @Override
    public void release() {
        // Receiver removal is skipped while a session is active, but the remaining teardown steps
        // still run.
        unregisterReceivers();
        sessionController.stop();
        // An IOException from close is swallowed, so release still stops the listener.
        try {
            modelStore.close();
        } catch (IOException ignored) {
        }
        // Stopping the listener reports that no hearing aid is left, with the emptied model, before
        // start silences the session.
        connectionListener.stop();
        sessionController.start();
    }

    @Override
    public Side getModelById(@NonNull String deviceId) {
        // Maps a device id to the Side the store holds for it; no device object is returned.
        return modelStore.findSide(deviceId);
    }

    @Override
    public List<HaDeviceProgram> getPrograms() {
        return modelStore.getPrograms();
    }

    @Override
    public void close() {
        connectionListener.close();
    }

    @Override
    public Collection<HaDevice> getModels() {
        return modelStore.getAllDevices();
    }

    @Override
    public boolean isSessionActive() {
        // Reads powerState only; the answer gates receiver registration and removal.
        return powerState.isEnabled();
    }

    @NonNull
    @Override
    public SharedFlow<BinauralConnection> getStateFlow() {
        return sessionController.getStateFlow();
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        return modelStore.getConnectionState();
    }

    @Override
    public double getSideBatteryLevel(Side side) {
        HaDevice device = modelStore.findDeviceBySide(side);
        // Returns 100 when DeviceUtils.isStreaming is false for the side's device, otherwise the
        // battery level from its settings.
        return (DeviceUtils.isStreaming(device) ? device.getSettings().getBatteryLevel() : 100);
    }

    @Override
    public void loadSide(Side side) {
        HaDevice device = modelStore.findDeviceBySide(side);
        if (!DeviceUtils.isReady(device)) return;
        DeviceUtils.describeDevice(device);
        // Each call builds a new RssiFilter; refreshSide later removes the provider by device id.
        observableStore.registerVolumeProvider(device, new RssiFilter());
    }

    @Override
    public boolean hasSideFlag(Side side) {
        HaDevice device = modelStore.findDeviceBySide(side);
        // A side that isn't ready answers false before the opposite side is looked at.
        if (!DeviceUtils.isReady(device)) return false;
        // Example: asked for LEFT with both sides ready and RIGHT connected per modelSelector,
        // RIGHT's feature 3 is returned; if RIGHT is ready but not connected, LEFT's own is used.
        HaDevice other = modelStore.findDeviceBySide(com.dornevia.android.sdk.util.SdkExtensionsKt.opposite(side));
        if (DeviceUtils.isReady(other)) {
            // a connected opposite side answers for the pair
            return modelSelector.isConnected(other) ? other.isFeatureSupported(3) : device.isFeatureSupported(3);
        }
        return device.isFeatureSupported(3);
    }

    @NonNull
    @Override
    public LiveData<Boolean> getBluetoothState() {
        return bluetoothState.getStateLiveData();
    }

    @Override
    public int getSideStepLevel(Side side) {
        HaDevice device = modelStore.findDeviceBySide(side);
        if (DeviceUtils.isReady(device)) {
            // The active program's ProgVcMode indexes the settings volume levels, e.g. a mode of 2
            // returns getVolumeLevels()[2]; a side that isn't ready gives 0.
            int activeModelProgram = modelSelector.getActiveProgram(device).getProgVcMode();
            return device.getSettings().getVolumeLevels()[activeModelProgram];
        }
        return 0;
    }

    @Override
    public HaDeviceProgram getCurrentProgram() {
        HaDevice device = modelStore.getActiveDevice();
        // Resolves the active device's program key through modelStore.getProgram; null when the
        // active device isn't ready.
        return DeviceUtils.isReady(device) ? getProgramAt(device.getSettings().getProgramKey()) : null;
    }

    @Override
    public DeviceRepository getAppInfo() {
        return appInfo;
    }

    @Override
    public void clearPending() {
        // Delegates to connectionController.start; nothing else is reset here.
        connectionController.start();
    }

    @Override
    public void resetSettings() {
        // The cast types the null as StepListener, the type addCallback passes to the same setter.
        sessionController.setErrorHandler((StepListener) null);
    }

    @Override
    public boolean isProfileConnected() {
        // Reflects deviceSession.isReady, not the state of any HaDevice.
        return deviceSession.isReady();
    }

    @Override
    public HaDevice getCurrentModel() {
        return modelStore.getActiveDevice();
    }

    @Override
    public int getCurrentVolume() {
        HaDevice model = modelStore.getActiveDevice();
        if (DeviceUtils.isReady(model)) {
            // Unlike getSideStepLevel, the value comes from the device config indexed by the
            // active program's ProgVcMode, not from the settings volume levels.
            int activeModelProgram = modelSelector.getActiveProgram(model).getProgVcMode();
            return model.getConfig().getVolume(activeModelProgram);
        }
        return 0;
    }

    @Override
    public ModeResolver getFirmwareInfo() {
        return firmwareInfo;
    }

    @Override
    public boolean isBluetoothAndAnyModelFlagged() {
        // False below Android Q whatever the devices, and false for an empty store since any finds
        // no match. Otherwise true once one ready device reports ASHA streaming.
        return BuildVersion.isQOrLater() && CollectionsKt.any(modelStore.getAllDevices(), device -> DeviceUtils.isReady(device) && device.getSettings().isAshaStreaming());
    }

    @Override
    public boolean anyModelHasFlag() {
        // Same search as isBluetoothAndAnyModelFlagged, but on TV streaming and without the
        // Android version check.
        return CollectionsKt.any(modelStore.getAllDevices(), device -> DeviceUtils.isReady(device) && device.getSettings().isTvStreaming());
    }

    @Override
    public Collection<HaDevice> getFilteredModels() {
        // Keeps a device that is initialized or active; computeLevel treats an empty result as
        // having no usable device.
        return CollectionsKt.filter(modelStore.getAllDevices(), device -> device.isInitialized() || device.isActive());
    }

    @Override
    @NonNull
    public FirmwareUpdateManager getFirmwareUpdater() {
        return firmwareUpdater;
    }

    /**
     * Not part of HearingAidManagerApi; exposes the DeviceSession that restart reconnects through.
     */
    public DeviceSession getProfileStore() {
        return deviceSession;
    }

    /**
     * Feeds the same bluetoothState as the Bluetooth receiver and, like registerBluetoothReceiver,
     * skips the session check.
     */
    public void registerAirplaneReceiver() {
        airplaneReceiver = new AirplaneModeReceiver(bluetoothState);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        context.registerReceiver(airplaneReceiver, intentFilter);
    }

    /**
     * release unregisters the receivers and registerReceivers adds them back. While a session is
     * active, both steps are skipped and the receivers stay as they were. addConnectionListeners receives
     * programs before connectKnownDevices runs.
     */
    @Override
    public void restart() {
        // Silenced first, so the release before the new search reports nothing.
        sessionController.setMuted(true);
        release();
        registerReceivers();
        // Unmuted before listeners are attached and known devices reconnect, so the reconnection
        // is no longer silenced.
        sessionController.setMuted(false);
        deviceSession.addConnectionListeners(programs);
        deviceSession.connectKnownDevices();
    }

    @Override
    public int getChannelValue(int channel) {
        // Returns the store's count of personal programs for the channel rather than a stored
        // value.
        return modelStore.countPersonalPrograms(channel);
    }

    @Override
    public boolean isSideBatteryInvalid(Side side) {
        HaDevice model = modelStore.findDeviceBySide(side);
        // A device that DeviceUtils.isStreaming rejects counts as invalid, so true comes back
        // before its settings are read.
        if (!DeviceUtils.isStreaming(model)) return true;
        return model.getSettings().isInvalidBattery();
    }

    @Override
    public ObservableField<ProximityLevel> getProximityLevel(Side side) {
        return observableStore.getSideState(side);
    }

    @Override
    public boolean hasFlagForSide(Side side) {
        // Same decision order as hasSideFlag, with modelSelector.isPaired taking the place of the
        // feature check.
        HaDevice device = modelStore.findDeviceBySide(side);
        if (!DeviceUtils.isReady(device)) return false;
        HaDevice other = modelStore.findDeviceBySide(com.dornevia.android.sdk.util.SdkExtensionsKt.opposite(side));
        if (DeviceUtils.isReady(other)) {
            // a connected opposite side answers for the pair
            return modelSelector.isConnected(other) ? modelSelector.isPaired(other) : modelSelector.isPaired(device);
        }
        return modelSelector.isPaired(device);
    }

    @Override
    public int getSideLevel(Side side) {
        HaDevice device = modelStore.findDeviceBySide(side);
        // Always reads index 3 of the volume level array whatever program is active, unlike
        // getSideStepLevel; 0 when the side isn't ready.
        return DeviceUtils.isReady(device) ? device.getSettings().getVolumeLevels()[3] : 0;
    }

    @Override
    public HaDeviceProgram getSideProgram(Side side) {
        HaDevice device = modelStore.findDeviceBySide(side);
        // Same lookup as getCurrentProgram, but for the device on the given side.
        return DeviceUtils.isReady(device) ? getProgramAt(device.getSettings().getProgramKey()) : null;
    }

    @Override
    public HaDevice findModel(String deviceId) {
        // Delegates to getDeviceCopy; the interface marks the result nullable.
        return modelStore.getDeviceCopy(deviceId);
    }

    @Override
    public void resetState() {
        deviceController.resetState();
    }

    @Override
    public void refreshSide(Side side) {
        HaDevice model = modelStore.findDeviceBySide(side);
        if (!DeviceUtils.isReady(model)) return;
        DeviceUtils.describeDevice(model);
        // Removes the provider that loadSide registered, keyed by device id; describeDevice runs
        // first, as in loadSide.
        observableStore.unregisterVolumeProvider(model.getDeviceId());
    }

    @Override
    public boolean isChannelEnabled(int channel) {
        return deviceController.isChannelEnabled(channel);
    }

    @Override
    public BinauralConnection getSessionState() {
        return modelStore.getSummary();
    }

    @Override
    public int getCurrentLevel() {
        HaDevice device = modelStore.getActiveDevice();
        // 50 is returned for an active device that isn't ready, the same default computeLevel
        // uses.
        if (!DeviceUtils.isReady(device)) return 50;

        SoundMixerCalculator levelCalculator = levelProvider.obtain(device);
        // The level is kept in a local so the calculator goes back to the pool before
        // describeDevice runs and the method returns.
        final int level = levelCalculator.toUserLevel();
        levelProvider.release(levelCalculator);
        DeviceUtils.describeDevice(device);
        return level;
    }


    @Override
    public synchronized void applyGain(Side side, int level, boolean mute, boolean overFill) {
        settingsWriter.applyGain(side, level, mute, overFill);
    }

    @Override
    public HaDeviceProgram getProgramAt(int index) {
        // The index is a program key, as read from device settings by getCurrentProgram and
        // getSideProgram.
        return modelStore.getProgram(index);
    }

    @Override
    public void setBluetoothOff(Side side, boolean off, boolean sendCommand) {
        side.name();
        // isBluetoothOff reads back through canApply on the same connectionController.
        connectionController.applyConfig(side, off, sendCommand);
    }

    @Override
    public boolean isBluetoothOff(Side side) {
        return connectionController.canApply(side);
    }

    @Override
    public void setAutoMode(boolean b) {
        settingsWriter.setAutoMode(b);
    }

    @Override
    public Finetuning getAudioParams() {
        HaDevice model = modelStore.getActiveDevice();
        if (DeviceUtils.isReady(model)) {
            // Each call builds a new Finetuning: from the device's values when ready, or with the
            // no-argument constructor otherwise.
            return new Finetuning(model.getSettings().getFinetuningValues());
        }
        return new Finetuning();
    }

    @Override
    public void applyGainWithStep(Side side, int level, boolean mute, boolean overfill, int step) {
        settingsWriter.applyGainWithStep(side, level, mute, overfill, step);
    }

    @Override
    public HaDeviceProgram cloneProgram(HaDeviceProgram lesson) {
        return deviceController.cloneProgram(lesson);
    }

    @Override
    public HaDevice getModelBySide(Side side) {
        return modelStore.findDeviceBySide(side);
    }

    @Override
    public void addObserver(@NonNull BooleanStateListener listener) {
        // Boolean observers and state listeners are held by sessionController, each with its own
        // add and remove pair.
        sessionController.addBooleanStateListener(listener);
    }

    @Override
    public void removeObserver(@NonNull BooleanStateListener listener) {
        sessionController.removeBooleanStateListener(listener);
    }

    @Override
    public void addListener(@NonNull StateListener listener) {
        sessionController.addStateListener(listener);
    }

    @Override
    public void removeListener(@NonNull StateListener listener) {
        sessionController.removeStateListener(listener);
    }


    @Override
    public HaDeviceProgram copyProgram(HaDeviceProgram lesson) {
        return deviceController.copyProgram(lesson);
    }

    @Override
    public HaDeviceProgram getProgramFromModel(HaDevice device, int index) {
        // Asks HaDeviceManager for the device's program at the index; computeLevel passes its
        // channel argument here.
        return modelSelector.getProgram(device, index);
    }

    @Override
    public void setChannelEnabled(int channel, boolean enable) {
        settingsWriter.setChannelEnabled(channel, enable);
    }

    @Override
    public int computeLevel(int channel, int volume, int leveLevel) {
        // Returns 50 when getFilteredModels finds no initialized or active device.
        if (getFilteredModels().isEmpty()) return 50;

        int userLevel;
        HaDevice left = getModelBySide(Side.LEFT);
        HaDevice right = getModelBySide(Side.RIGHT);
        // Left is used when ready; otherwise right is taken without a readiness check. Example:
        // left not ready, right ready gives right, and its program at channel is read.
        HaDevice active = DeviceUtils.isReady(left) ? left : right;
        HaDeviceProgram program = getProgramFromModel(active, channel);
        // No program, or one that doesn't require a device check, also yields 50.
        if (program == null || !program.requiresDeviceCheck())
            return 50;
        boolean isReady = DeviceUtils.isReady(left) && DeviceUtils.isReady(right);
        // Only when both sides are ready and right is connected is the program's
        // unmute-on-volume-change flag set, from needsReset against right's active program; this
        // changes the program object obtained above.
        if (modelSelector.isConnected(right) && isReady) {
            program.setUnmuteOnVolumeChange(program.needsReset(modelSelector.getActiveProgram(right)));
        }
        // The caller's volume and leveLevel feed the calculator, which goes back to the pool right
        // after toUserLevel.
        SoundMixerCalculator levelCalculator = levelProvider.obtainWithLevels(active, volume, leveLevel);
        userLevel = levelCalculator.toUserLevel();
        levelProvider.release(levelCalculator);
        DeviceUtils.describeDevice(active);
        return userLevel;
    }

    @Override
    public void setMuted(boolean muted) {
        settingsWriter.setMuted(muted);
    }

    @Override
    public void setActiveProgram(int i) {
        deviceController.setActiveProgram(i);
    }

    @Override
    public void applyFinetuning(Finetuning q) {
        settingsWriter.applyFinetuning(q);
    }

    @Override
    public void addCallback(StepListener callback) {
        // resetSettings passes a null StepListener to this same setter.
        sessionController.setErrorHandler(callback);
    }
}

/*
 * Translates connection events and hearing-aid settings changes into listener callbacks, queued
 * volume events and actions posted to a CommandSink. connect and connectWithRetry first complete
 * any pending filter for the device id and then post a ConnectionFlowMessage; only connect also
 * emits to the state and result flows. applyFullSettings compares old and new settings field by
 * field and fans each difference out, while applyPartialSettingsWithFlag replays a whole program
 * session through startSession. The listener lists, the pending-request map and the
 * DeviceContainer given to setSessionState are shared by all these paths. setSessionState must be
 * called before settings are applied, because the recency checks and volume and mute paths read
 * that container.
 */
package com.dornevia.android.sdk.ble.session;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;

import com.dornevia.android.sdk.device.VolumeDispatcher;
import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ConnectionStatus;
import com.dornevia.android.sdk.connection2.DisconnectReason;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.devicesettings.DeviceUtils;
import com.dornevia.android.sdk.devicesettings.Filter;
import com.dornevia.android.sdk.devicesettings.ModelCache;
import com.dornevia.android.sdk.device.listener.BooleanStateListener;
import com.dornevia.android.sdk.device.listener.StateListener;
import com.dornevia.android.sdk.device.listener.StepListener;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator;
import com.dornevia.android.sdk.core.repository.DeviceContainer;
import com.dornevia.android.sdk.ble.characteristics.ModeHelper;
import com.dornevia.android.sdk.action.bundle.BatteryChangedAction;
import com.dornevia.android.sdk.action.bundle.ConnectionFlowMessage;
import com.dornevia.android.sdk.action.bundle.FinetuningAction;
import com.dornevia.android.sdk.action.bundle.MutedStateAction;
import com.dornevia.android.sdk.action.bundle.ProgramAction;
import com.dornevia.android.sdk.action.bundle.ProgramListAction;
import com.dornevia.android.sdk.action.bundle.SoundMixerAction;
import com.dornevia.android.sdk.sidedelay.SideDelayTracker;
import com.dornevia.android.sdk.sidedelay.SideDelayTrackerLambda;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;
import com.dornevia.android.sdk.hearigaids.data.models.LongValue;
import com.dornevia.android.sdk.util.BuildVersion;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Each settings path reads the DeviceContainer, so it cannot run before setSessionState has stored
 * one.
 */
public class ConnectionManager implements SessionController {
    /**
     * Callbacks for mute-bit changes per side, fired from applyFullSettings and applySettings.
     */
    private final List<StateListener> stateListeners = new ArrayList<>();
    /**
     * Callbacks for TV, Wlink and ASHA streaming changes, fired only when applyFullSettings sees
     * the flag differ.
     */
    private final List<BooleanStateListener> sessionListeners = new ArrayList<>();
    /**
     * Filters keyed by device id that receive the status passed to connect or connectWithRetry; an
     * id with no entry is skipped.
     */
    private final Map<String, Filter<ConnectionStatus>> pendingRequests = new HashMap<>();
    /**
     * With no replay, a value emitted here is never kept for later collectors.
     * tryEmit never suspends; with one extra buffer slot and DROP_OLDEST it always succeeds, and a
     * slow collector may miss older values.
     */
    private final MutableSharedFlow<BinauralConnection> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /**
     * With no replay and no buffer, tryEmit cannot hold a value, so a status emitted here reaches
     * no later collector.
     */
    private final MutableSharedFlow<ConnectionStatus> resultFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Takes volume events per side and clears a side's queued events when an update is skipped or
     * a program list is refreshed.
     */
    private final VolumeDispatcher transport;
    private final CommandSink commandSink;
    private HaDeviceManager repository;
    /**
     * Stays null until setSessionState; it supplies the recency maps and the status and link
     * trackers.
     */
    private DeviceContainer policyProvider;

    /**
     * The VolumeDispatcher is built here from the context, not passed in, so each manager owns its
     * own.
     */
    public ConnectionManager(Context context, CommandSink commandSink, HaDeviceManager repository) {
        this.transport = new VolumeDispatcher(context);
        this.commandSink = commandSink;
        this.repository = repository;
    }

    /**
     * Iterates over a copy, so a listener may add or remove listeners during the callback without
     * breaking the loop.
     */
    private void notifyWlinkStreamingChanged(boolean streaming) {
        List<BooleanStateListener> shellSnapshot = new ArrayList<>(this.sessionListeners);
        for (int i = 0; i < shellSnapshot.size(); i++) {
            shellSnapshot.get(i).onWlinkStreamingChanged(streaming);
        }
    }

    private void notifyTvStreamingChanged(boolean streaming) {
        List<BooleanStateListener> listeners = new ArrayList<>(this.sessionListeners);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTvStreamingChanged(streaming);
        }
    }

    /**
     * Removes only the first matching entry; addStateListener keeps the list free of duplicates.
     */
    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        this.stateListeners.remove(listener);
    }

    /**
     * Adding a listener that is already present does nothing, so it is called once per change.
     */
    @Override
    public void addStateListener(@NonNull StateListener listener) {
        if (!this.stateListeners.contains(listener)) {
            this.stateListeners.add(listener);
        }
    }

    /**
     * Hands out the mutable flow typed as read-only; values come only from connect.
     */
    @NonNull
    @Override
    public SharedFlow<BinauralConnection> getStateFlow() {
        return eventFlow;
    }

    /**
     * Errors are reported by the VolumeDispatcher, so the handler goes straight to it.
     */
    @Override
    public void setErrorHandler(StepListener errorHandler) {
        this.transport.setListener(errorHandler);
    }

    @Override
    public void removeBooleanStateListener(@NonNull BooleanStateListener sessionListener) {
        this.sessionListeners.remove(sessionListener);
    }

    @Override
    public void addBooleanStateListener(@NonNull BooleanStateListener sessionListener) {
        if (!this.sessionListeners.contains(sessionListener)) {
            this.sessionListeners.add(sessionListener);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        this.commandSink.setMuted(muted);
    }

    /**
     * Mutes the sink and drops every registered listener, so listeners added before start must be
     * added again afterwards.
     */
    @Override
    public void start() {
        this.commandSink.setMuted(true);
        resultFlow.resetReplayCache();
        eventFlow.resetReplayCache();
        this.sessionListeners.clear();
        this.stateListeners.clear();
    }

    /**
     * Drops any queued volume events for both sides.
     */
    @Override
    public void stop() {
        this.transport.clearStack(Side.LEFT);
        this.transport.clearStack(Side.RIGHT);
    }

    /**
     * Only posts a message with TIME_OUT; unlike connect it emits nothing and completes no pending
     * filter.
     */
    @Override
    public void disconnect(String deviceId, BinauralConnection state, ConnectionStatus status) {
        this.commandSink.post(new ConnectionFlowMessage(deviceId, state, status, DisconnectReason.TIME_OUT));
    }

    /**
     * Starts from the repository's isPaired for this device. The remote side is consulted only if
     * it is connected and that value is false. Its isPaired value then takes over, unless its
     * active program has a personal key, in which case that program's mute decides. Example:
     * device false, remote connected and true, remote program with personal key and mute 0, so the
     * result is false.
     */
    private MutedStateAction buildUpdate(HaDevice device, HaDevice remote) {
        boolean isMuted = repository.isPaired(device);
        if (repository.isConnected(remote) && !isMuted) {
            isMuted = repository.isPaired(remote);
            HaDeviceProgram remoteProgram = repository.getActiveProgram(remote);
            if (remoteProgram != null && remoteProgram.hasPersonalProgramKey()) {
                isMuted = remoteProgram.getMute() != 0;
            }
        }
        return new MutedStateAction(device, isMuted);
    }

    @Override
    public void setSessionState(DeviceContainer session) {
        this.policyProvider = session;
    }

    /**
     * Order matters: the pending filter sees the status first, then both flows get their
     * emissions, and last a message with reason NONE is posted.
     */
    @Override
    public void connect(String deviceId, BinauralConnection state, ConnectionStatus status) {
        completePending(deviceId, status);
        this.eventFlow.tryEmit(state);
        this.resultFlow.tryEmit(status);
        this.commandSink.post(new ConnectionFlowMessage(deviceId, state, status, DisconnectReason.NONE));
    }

    private void completePending(String deviceId, ConnectionStatus status) {
        Filter<ConnectionStatus> pendingFilter = this.pendingRequests.get(deviceId);
        if (pendingFilter != null) {
            pendingFilter.accept(status);
        }
    }

    private void notifyAshaStreamingChanged(boolean streaming) {
        List<BooleanStateListener> shellSnapshot = new ArrayList<>(this.sessionListeners);
        for (int i = 0; i < shellSnapshot.size(); i++) {
            shellSnapshot.get(i).onAshaStreamingChanged(streaming);
        }
    }

    /**
     * fallback true sends UNEXPECTED_DISCONNECT, false sends NONE; no flow is emitted here.
     */
    @Override
    public void connectWithRetry(String deviceId, BinauralConnection state, ConnectionStatus status, boolean fallback) {
        DisconnectReason reason = fallback ? DisconnectReason.UNEXPECTED_DISCONNECT : DisconnectReason.NONE;
        completePending(deviceId, status);
        this.commandSink.post(new ConnectionFlowMessage(deviceId, state, status, reason));
    }

    /**
     * True if at least one program reports isOddProgramKey; an empty list gives false.
     */
    private boolean anyNeedsCalibration(List<? extends HaDeviceProgram> programs) {
        return CollectionsKt.any(programs, HaDeviceProgram::isOddProgramKey);
    }

    /**
     * baseSettings is the previous state and remoteSettings the new one; each field that differs
     * triggers its own output. programs is the caller's list and may be replaced in place on a
     * program change.
     */
    @Override
    public void applyFullSettings(HaDevice baseDevice,
                                  HaDevice remote,
                                  HaDeviceData baseSettings,
                                  HaDeviceData remoteSettings,
                                  List<HaDeviceProgram> programs,
                                  Supplier<ModelCache> supplier,
                                  boolean flag,
                                  HaDeviceProgram program) {
        // A personal-key program updated under 300 ms ago skips the whole diff, battery included,
        // and drops the side's queued volume events.
        if (this.isRecentlyHandled(baseDevice, remoteSettings, program, baseDevice.getDeviceId())) {
            this.transport.clearStack(baseDevice.getSide());
            return;
        }
        HaDeviceProgram activeProgram = this.repository.getActiveProgram(baseDevice);
        // For a TS3-related active program, a new sound-in level is queued as a volume event with
        // target mode 3.
        if (activeProgram != null && activeProgram.isTs3Related() && remoteSettings.getSoundInLevel() != baseSettings.getSoundInLevel()) {
            this.sendRawUpdate(baseDevice, remoteSettings.getSoundInLevel(), activeProgram.getProgVcMode(), 3);
        }
        if (remoteSettings.isTvStreaming() != baseSettings.isTvStreaming()) {
            this.notifyTvStreamingChanged(remoteSettings.isTvStreaming());
        }
        if (remoteSettings.isWlinkStreaming() != baseSettings.isWlinkStreaming()) {
            this.notifyWlinkStreamingChanged(remoteSettings.isWlinkStreaming());
        }
        // ASHA changes are reported only on Android Q or later; older versions never reach the
        // listeners.
        if (BuildVersion.isQOrLater() && remoteSettings.isAshaStreaming() != baseSettings.isAshaStreaming()) {
            this.notifyAshaStreamingChanged(remoteSettings.isAshaStreaming());
        }
        // Listeners compare only the second flag of the mute value; the full value is compared
        // again below for the mute action.
        boolean muteChanged = ModeHelper.hasSecondFlag(baseSettings.getMute()) != ModeHelper.hasSecondFlag(remoteSettings.getMute());
        if (muteChanged) {
            this.notifyStateListeners(baseDevice.getSide(), ModeHelper.hasSecondFlag(remoteSettings.getMute()));
        }
        boolean soundInChanged = baseSettings.getSoundInLevel() != remoteSettings.getSoundInLevel();
        boolean micChanged = baseSettings.getMicLevel() != remoteSettings.getMicLevel();
        boolean deviceCheck = activeProgram != null && activeProgram.requiresDeviceCheck();
        // A mixer action is posted only when sound-in or mic level changed and the active program
        // asks for a device check.
        if ((soundInChanged || micChanged) && deviceCheck) {
            this.commandSink.post(new SoundMixerAction(baseDevice));
        }
        // When there is an active program, the level is read from the old settings, at the index
        // of its VC mode. The volume array must be long enough for that index.
        int baseLevel = activeProgram != null ? baseSettings.getVolumeLevels()[activeProgram.getProgVcMode()] : 0;
        // A new program key takes the list-refresh path, which skips the volume, mute and
        // finetuning comparisons below.
        boolean programChanged = remoteSettings.getProgramKey() != baseSettings.getProgramKey();
        boolean muteChanged2 = remoteSettings.getMute() != baseSettings.getMute();
        if (programChanged) {
            this.refreshFittingLists(baseDevice, remote, supplier, programs, flag);
        } else {
            if (activeProgram != null) {
                // The active program is read again from the repository, and its VC mode indexes
                // the new volume array.
                int vcMode = this.repository.getActiveProgram(baseDevice).getProgVcMode();
                int newLevel = remoteSettings.getVolumeLevels()[vcMode];
                if (newLevel != baseLevel) {
                    SideDelayTrackerLambda tracker = this.policyProvider.getStatus();
                    // The new level is queued only when a status tracker exists and does not
                    // differ from that level for this device.
                    if (tracker != null && !tracker.differsFrom(baseDevice, newLevel)) {
                        this.sendRawUpdate(baseDevice, newLevel, vcMode, vcMode);
                    }
                }
            }
            if (muteChanged2) {
                int newMute = remoteSettings.getMute();
                SideDelayTracker policy2 = this.policyProvider.getLink();
                // The mute action is posted only when a link tracker exists and does not differ
                // from the new mute value.
                boolean stateChanged = policy2 != null && !policy2.differsFrom(baseDevice, newMute);
                if (stateChanged) {
                    MutedStateAction muteAction = this.buildUpdate(baseDevice, remote);
                    this.commandSink.post(muteAction);
                }
            }
            // Any of the three bands changing sends the full set of new finetuning values in one
            // action.
            boolean finetuningChanged = remoteSettings.getFinetuningLow() != baseSettings.getFinetuningLow() || remoteSettings.getFinetuningMid() != baseSettings.getFinetuningMid() || remoteSettings.getFinetuningHigh() != baseSettings.getFinetuningHigh();
            if (finetuningChanged) {
                this.commandSink.post(new FinetuningAction(baseDevice, remoteSettings.getFinetuningValues()));
            }
        }
        // Battery changes are checked on both branches.
        boolean batteryChanged = remoteSettings.getBatteryLevel() != baseSettings.getBatteryLevel();
        if (batteryChanged) {
            this.commandSink.post(new BatteryChangedAction(baseDevice));
        }
    }

    /**
     * Replaces the caller's list contents with the cached models only when they differ, then drops
     * the side's queued events. The session starts unless a program needs calibration and training
     * is false. Example: one odd-key model and training false means no session is started.
     */
    private void refreshFittingLists(HaDevice connSide, HaDevice device, Supplier<ModelCache> provider, List<HaDeviceProgram> list, boolean training) {
        List<HaDeviceProgram> models = provider.get().getModels();
        if (!list.equals(models)) {
            list.clear();
            list.addAll(models);
        }
        this.transport.clearStack(connSide.getSide());
        boolean requiresProgramList = anyNeedsCalibration(list);
        if (!requiresProgramList || training) {
            HaDeviceData settings = connSide.getSettings();
            this.startSession(connSide, device, settings, list, training, false);
        }
    }

    /**
     * The ProgramAction is always posted first. The program list is attached only in training, as
     * a copy. If the settings' program key resolves to a program, selection, mute, finetuning and
     * mixer updates follow in that order.
     */
    private void startSession(HaDevice connSide, HaDevice device, HaDeviceData settings, List<HaDeviceProgram> list, boolean training, boolean ts3) {
        HaDeviceProgram program = this.repository.getProgram(connSide, settings.getProgramKey());
        ProgramAction action = new ProgramAction(connSide, device, settings, this.repository);
        if (training) {
            action.setProgramList(new ArrayList<>(list));
        }
        this.commandSink.post(action);
        if (program != null) {
            this.sendSelectionUpdate(program, connSide, settings);
            this.sendChannelStatus(program, connSide, settings.getMute());
            this.sendFrequencyUpdate(program, connSide, settings.getFinetuningValues(), ts3);
            this.sendDeviceInfo(connSide, settings);
        }
    }

    private void notifyStateListeners(Side side, boolean state) {
        List<StateListener> listeners = new ArrayList<>(this.stateListeners);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStateChanged(side, state);
        }
    }

    /**
     * Same as the flagged variant with the TS3 flag off.
     */
    @Override
    public void applyPartialSettings(HaDevice connSide, HaDevice device, HaDeviceData baseSettings, HaDeviceData inputSettings, boolean forceTraining, List<HaDeviceProgram> programList) {
        this.applyPartialSettingsWithFlag(connSide, device, baseSettings, inputSettings, forceTraining, programList, false);
    }

    @Override
    public void applyPartialSettingsWithFlag(HaDevice connSide, HaDevice device, HaDeviceData baseSettings, HaDeviceData inputSettings, boolean forceTraining, List<HaDeviceProgram> programList, boolean ts3) {
        // Wall-clock milliseconds, compared against the stored profile times.
        long timeNow = new Date().getTime();
        // The recency check runs before the null check and guards null itself, so a recent profile
        // drops queued events even for null input.
        if (this.isRecentCached(inputSettings, connSide.getDeviceId(), timeNow)) {
            this.transport.clearStack(connSide.getSide());
            return;
        }
        // Null or unchanged input starts no session.
        if (inputSettings == null || inputSettings.equals(baseSettings)) {
            return;
        }
        inputSettings.getProgramKey();
        inputSettings.getWupsLevel();
        this.startSession(connSide, device, inputSettings, programList, forceTraining, ts3);
    }

    /**
     * TS3 programs send no volume. The level comes from the program's own volume when it has a
     * personal key, else from the settings array at its VC mode. A status tracker that differs
     * replaces it with its pending value. Example: settings level 5, tracker differs with pending
     * 7, so 7 is queued.
     */
    private void sendSelectionUpdate(HaDeviceProgram haDeviceProgram, HaDevice haDevice, HaDeviceData haDeviceData) {
        if (!haDeviceProgram.isTs3Program()) {
            int vcMode = haDeviceProgram.getProgVcMode();
            int level = haDeviceProgram.hasPersonalProgramKey() ? haDeviceProgram.getVolumeAt(vcMode) : haDeviceData.getVolumeLevels()[vcMode];
            SideDelayTrackerLambda tracker = this.policyProvider.getStatus();
            if (tracker != null && tracker.differsFrom(haDevice, level)) {
                level = tracker.pendingValue(haDevice);
            }

            this.sendRawUpdate(haDevice, level, vcMode, vcMode);
        }
    }

    /**
     * Without a link tracker nothing is posted.
     */
    private void sendChannelStatus(HaDeviceProgram program, HaDevice device, int mute1) {
        SideDelayTracker policy = this.policyProvider.getLink();
        if (policy == null) {
            return;
        }
        // A differing tracker wins with its pending value; otherwise a personal program uses its
        // own mute, and other programs ask the device with the settings' mute.
        boolean mute = policy.differsFrom(device, mute1)
                ? policy.pendingValue(device) != 0
                : (!program.hasPersonalProgramKey() ? device.isProgramSupported(program, mute1)
                        : program.getMute() != 0);

        commandSink.post(new MutedStateAction(device, mute));
    }

    private void sendFrequencyUpdate(
            HaDeviceProgram program,
            HaDevice device,
            int[] program1,
            boolean program2
    ) {

        // A personal program's own finetuning replaces the settings values, except on the TS3
        // path.
        if (program.hasPersonalProgramKey() && !program2) {
            program1 = program.getFinetuning();
        }
        commandSink.post(new FinetuningAction(device, program1));
    }

    private void sendDeviceInfo(HaDevice haDevice, HaDeviceData haDeviceData) {
        // Settings are turned into a user-facing mixer level before posting.
        SoundMixerCalculator calculator = new SoundMixerCalculator(haDevice, haDeviceData);
        int userLevel = calculator.toUserLevel();
        this.commandSink.post(new SoundMixerAction(haDevice, userLevel));
    }

    private void sendRawUpdate(HaDevice haDevice, int level, int vcMode, int targetMode) {
        // The target mode is passed through unchanged; selection updates use the VC mode, TS3
        // sound-in updates use 3.
        this.transport.pushEvent(new VolumeDispatcher.VolumeEvent(haDevice.getSide(), level, vcMode, targetMode));
    }

    // An update is ignored when a cached change for the same device is less than 300 ms old.
    private boolean isRecentlyHandled(HaDevice haDevice, HaDeviceData haDeviceData, HaDeviceProgram haDeviceProgram, String deviceId) {
        // Only programs with a personal key are checked, against the info map first and then the
        // profiles map. The window is strict: stored 1000, now 1299 is recent, now 1300 is not.
        if (haDeviceProgram != null && haDeviceProgram.hasPersonalProgramKey()) {
            long now = System.currentTimeMillis();
            LongValue info = policyProvider.getInfoMap().get(deviceId);
            if (info != null && now < info.getValue() + 300L) {
                DeviceUtils.describeDevice(haDevice);
                info.getValue();
                haDeviceData.toString();
                return true;
            }
            LongValue profile = policyProvider.getProfiles().get(deviceId);
            if (profile != null && now < profile.getValue() + 300L) {
                DeviceUtils.describeDevice(haDevice);
                profile.getValue();
                haDeviceData.toString();
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the profiles map and needs no personal key. Example: cached at 5000, timeNow
     * 5299 gives true and 5300 gives false. A key that is absent gives false.
     */
    private boolean isRecentCached(HaDeviceData haDeviceData,
                                   String key,
                                   long timeNow) {

        if (!policyProvider.getProfiles().containsKey(key)) {
            return false;
        }

        long cachedAt = policyProvider.getProfiles().get(key).getValue();

        if (timeNow < cachedAt + 300L) {
            if (haDeviceData != null) {
                haDeviceData.getProgramKey();
                haDeviceData.getWupsLevel();
            }
            return true;
        }

        return false;
    }

    /**
     * Posts the mute computed by buildUpdate, then tells listeners the second flag of the device's
     * settings code for its side.
     */
    @Override
    public void applySettings(HaDevice haDevice, HaDevice remote) {
        MutedStateAction muteAction = this.buildUpdate(haDevice, remote);
        this.commandSink.post(muteAction);
        this.notifyStateListeners(haDevice.getSide(), ModeHelper.hasSecondFlag(haDevice.getSettingsCode()));
    }

    /**
     * Wraps the given list as is in one action.
     */
    @Override
    public void updatePrograms(List<HaDeviceProgram> haDeviceProgram) {
        this.commandSink.post(new ProgramListAction(haDeviceProgram));
    }
}

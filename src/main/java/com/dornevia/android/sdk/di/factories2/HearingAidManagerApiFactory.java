/*
 * Assembles the HearingAidManagerApi. The constructor and create only store eighteen providers
 * beside the ServiceModule. get() resolves them all in one expression and passes the values to the
 * static provideHearingAidManagerApi, which calls the module and checks the result for null. That
 * static method can also be called directly with values already in hand, and get() goes through
 * it, so both paths run the same module call and null check. Every field is final, so the factory
 * has no mutable state of its own; the cost and identity of each result depend on the providers
 * and the module.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ManagerBase;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import java.util.ArrayList;

/**
 * Builds the HearingAidManagerApi by calling ServiceModule.provideDeviceManager with eighteen
 * dependencies. Three of them are the types other factories in this package build:
 * HearingAidController (HearingAidControllerFactory), HearingAidSettings (HearingAidSettingsFactory) and
 * ConnectionListener (ConnectionListenerFactory). Resolving this one can therefore build those first.
 */
public final class HearingAidManagerApiFactory implements Factory<HearingAidManagerApi> {
    /**
     * The module's provideDeviceManager does the actual construction, and the same module instance
     * serves every get() call.
     */
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the whole list of BleConnectionListener objects as one value. The factory passes
     * that list reference to the module as returned and neither reads nor changes it.
     */
    private final Provider<ArrayList<BleConnectionListener>> listenersProvider;

    /**
     * Asked third in get(), after the Context and the listener list. An exception while building
     * the controller is therefore thrown before the settings, the connection listener and every
     * later provider are touched.
     */
    private final Provider<HearingAidController> hearingAidControllerProvider;

    private final Provider<HearingAidSettings> hearingAidSettingsProvider;

    /**
     * The ConnectionListener is resolved before deviceSessionProvider. If it is built from a
     * DeviceSession, that session is requested before the one passed directly to the module.
     */
    private final Provider<ConnectionListener> connectionListenerProvider;

    private final Provider<AudioStateManager> audioStateManagerProvider;

    /**
     * This DeviceSession comes from its own get() call. If connectionListenerProvider is backed by
     * ConnectionListenerFactory, that factory makes a separate get() on its own session provider.
     * The two sessions are the same object only if that provider returns the same instance each
     * time.
     */
    private final Provider<DeviceSession> deviceSessionProvider;

    private final Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;

    private final Provider<DataModel> dataModelProvider;

    private final Provider<HaDeviceManager> haDeviceManagerProvider;

    /**
     * If this is backed by ModeResolverFactory, resolving it asks again for a DataModel, a
     * FirmwareUpdateManager and a SessionController, the same types this factory also requests
     * directly.
     */
    private final Provider<ModeResolver> modeResolverProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<LiveStateHolder> liveStateHolderProvider;

    private final Provider<SessionHandler> sessionHandlerProvider;

    /**
     * SessionController, DataModel, HaDeviceManager and Toggle are also inputs of
     * HearingAidControllerFactory. When that factory backs hearingAidControllerProvider, each of
     * these types is requested once there and once more here within a single get().
     */
    private final Provider<SessionController> sessionControllerProvider;

    private final Provider<SoundMixerCalculatorPool> soundMixerPoolProvider;

    private final Provider<ManagerBase> managerBaseProvider;

    /**
     * Last provider asked. Because arguments are evaluated left to right, it is reached only if
     * all seventeen providers before it returned without throwing.
     */
    private final Provider<Toggle> toggleProvider;

    /**
     * The providers are only stored here. Nothing is resolved or built until get() is called.
     */
    public HearingAidManagerApiFactory(ServiceModule module, Provider<Context> contextProvider, Provider<ArrayList<BleConnectionListener>> listenersProvider, Provider<HearingAidController> hearingAidControllerProvider, Provider<HearingAidSettings> hearingAidSettingsProvider, Provider<ConnectionListener> connectionListenerProvider, Provider<AudioStateManager> audioStateManagerProvider, Provider<DeviceSession> deviceSessionProvider, Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider, Provider<DataModel> dataModelProvider, Provider<HaDeviceManager> haDeviceManagerProvider, Provider<ModeResolver> modeResolverProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<LiveStateHolder> liveStateHolderProvider, Provider<SessionHandler> sessionHandlerProvider, Provider<SessionController> sessionControllerProvider, Provider<SoundMixerCalculatorPool> soundMixerPoolProvider, Provider<ManagerBase> managerBaseProvider, Provider<Toggle> toggleProvider) {
        // Assignments only. A null provider is not rejected here; it surfaces as a
        // NullPointerException when get() calls it.
        this.module = module;
        this.contextProvider = contextProvider;
        this.listenersProvider = listenersProvider;
        this.hearingAidControllerProvider = hearingAidControllerProvider;
        this.hearingAidSettingsProvider = hearingAidSettingsProvider;
        this.connectionListenerProvider = connectionListenerProvider;
        this.audioStateManagerProvider = audioStateManagerProvider;
        this.deviceSessionProvider = deviceSessionProvider;
        this.firmwareUpdateManagerProvider = firmwareUpdateManagerProvider;
        this.dataModelProvider = dataModelProvider;
        this.haDeviceManagerProvider = haDeviceManagerProvider;
        this.modeResolverProvider = modeResolverProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.liveStateHolderProvider = liveStateHolderProvider;
        this.sessionHandlerProvider = sessionHandlerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.soundMixerPoolProvider = soundMixerPoolProvider;
        this.managerBaseProvider = managerBaseProvider;
        this.toggleProvider = toggleProvider;
    }

    /**
     * Static entry point that hands its arguments straight to the constructor and adds no logic of
     * its own.
     */
    public static HearingAidManagerApiFactory create(ServiceModule module, Provider<Context> contextProvider, Provider<ArrayList<BleConnectionListener>> listenersProvider, Provider<HearingAidController> hearingAidControllerProvider, Provider<HearingAidSettings> hearingAidSettingsProvider, Provider<ConnectionListener> connectionListenerProvider, Provider<AudioStateManager> audioStateManagerProvider, Provider<DeviceSession> deviceSessionProvider, Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider, Provider<DataModel> dataModelProvider, Provider<HaDeviceManager> haDeviceManagerProvider, Provider<ModeResolver> modeResolverProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<LiveStateHolder> liveStateHolderProvider, Provider<SessionHandler> sessionHandlerProvider, Provider<SessionController> sessionControllerProvider, Provider<SoundMixerCalculatorPool> soundMixerPoolProvider, Provider<ManagerBase> managerBaseProvider, Provider<Toggle> toggleProvider) {
        return new HearingAidManagerApiFactory(module, contextProvider, listenersProvider, hearingAidControllerProvider, hearingAidSettingsProvider, connectionListenerProvider, audioStateManagerProvider, deviceSessionProvider, firmwareUpdateManagerProvider, dataModelProvider, haDeviceManagerProvider, modeResolverProvider, deviceRepositoryProvider, liveStateHolderProvider, sessionHandlerProvider, sessionControllerProvider, soundMixerPoolProvider, managerBaseProvider, toggleProvider);
    }


    /**
     * Builds from values that are already resolved, so a caller that already holds the
     * dependencies can skip the providers. The object from the module goes through d.c.f_2.c, and
     * the same reference is then returned.
     */
    public static HearingAidManagerApi provideHearingAidManagerApi(ServiceModule module, Context context, ArrayList<BleConnectionListener> listeners, HearingAidController hearingAidController, HearingAidSettings hearingAidSettings, ConnectionListener connectionListener, AudioStateManager audioStateManager, DeviceSession deviceSession, FirmwareUpdateManager firmwareUpdateManager, DataModel dataModel, HaDeviceManager haDeviceManager, ModeResolver modeResolver, DeviceRepository deviceRepository, LiveStateHolder liveStateHolder, SessionHandler sessionHandler, SessionController sessionController, SoundMixerCalculatorPool soundMixerPool, ManagerBase managerBase, Toggle toggle) {
        // The eighteen parameter types here are all different. Swapping two arguments in this call
        // would fail to compile unless one of the types is assignable to the other.
        HearingAidManagerApi hearingAidManager = module.provideDeviceManager(context, listeners, hearingAidController, hearingAidSettings, connectionListener, audioStateManager, deviceSession, firmwareUpdateManager, dataModel, haDeviceManager, modeResolver, deviceRepository, liveStateHolder, sessionHandler, sessionController, soundMixerPool, managerBase, toggle);
        // Throws a NullPointerException if the module returned null. So neither get() nor this
        // method ever returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(hearingAidManager);
        return hearingAidManager;
    }

    /**
     * This class keeps no instance. Every call asks all eighteen providers again and calls the
     * module again, so any reuse has to come from the providers or the module.
     */
    @Override
    public HearingAidManagerApi get() {
        // Java evaluates arguments left to right, so the providers are asked in parameter order.
        // If one of them throws, the later ones are not asked and no manager is built.
        return provideHearingAidManagerApi(module, contextProvider.get(), listenersProvider.get(), hearingAidControllerProvider.get(), hearingAidSettingsProvider.get(), connectionListenerProvider.get(), audioStateManagerProvider.get(), deviceSessionProvider.get(), firmwareUpdateManagerProvider.get(), dataModelProvider.get(), haDeviceManagerProvider.get(), modeResolverProvider.get(), deviceRepositoryProvider.get(), liveStateHolderProvider.get(), sessionHandlerProvider.get(), sessionControllerProvider.get(), soundMixerPoolProvider.get(), managerBaseProvider.get(), toggleProvider.get());
    }
}

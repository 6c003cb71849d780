/*
 * Supplies a HearingAidManagerApi to Dagger by forwarding eighteen collaborators to
 * DependencyFactory.createDeviceController. They run from an Android Context and a list of
 * BleConnectionListener through session, repository, audio-state and toggle objects. Construction
 * only stores the module and the providers. get() resolves all eighteen in field order and calls
 * the static provideInstance, which checks the module's result for null. Several inputs are types
 * produced by other factories in this package, such as ConnectionListener, DataModel and
 * FirmwareUpdateManager3's consumers. No manager is kept between calls.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ManagerBase;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3;
import com.dornevia.android.sdk.program.repository.DeviceRepository;

import java.util.ArrayList;

public final class ServiceProviderFactory implements dagger.internal.Factory<HearingAidManagerApi> {
    /**
     * Module whose createDeviceController builds the manager; the same reference serves every
     * get() call.
     */
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<Context> context;

    /**
     * Provider of an ArrayList of BleConnectionListener. The list reference it returns is passed
     * unchanged to createDeviceController.
     */
    private final javax.inject.Provider<ArrayList<BleConnectionListener>> bleConnectionListeners;

    private final javax.inject.Provider<HearingAidController> hearingAidController;

    private final javax.inject.Provider<HearingAidSettings> hearingAidSettings;

    /**
     * ConnectionListener is the type ManagerProviderFactory produces from a DeviceSession. This
     * factory also takes a DeviceSession directly.
     */
    private final javax.inject.Provider<ConnectionListener> connectionListener;

    private final javax.inject.Provider<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManager;

    private final javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession;

    private final javax.inject.Provider<FirmwareUpdateManager3> firmwareUpdateManager;

    private final javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModel;

    private final javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManager;

    private final javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolver;

    /**
     * The nested type SoundMixerCalculator.SoundMixerCalculatorPool is written out in full because
     * it is not imported.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerCalculatorPool;

    private final javax.inject.Provider<DeviceRepository> deviceRepository;

    private final javax.inject.Provider<LiveStateHolder> liveStateHolder;

    private final javax.inject.Provider<SessionController> sessionController;

    private final javax.inject.Provider<SessionHandler> sessionHandler;

    private final javax.inject.Provider<ManagerBase> managerBase;

    private final javax.inject.Provider<Toggle> toggle;

    /**
     * Takes the module plus eighteen providers. The order here is the order create() passes them
     * and the order get() later resolves them. Only references are stored.
     */
    public ServiceProviderFactory(DependencyFactory sdkModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<java.util.ArrayList<com.dornevia.android.sdk.ble.BleConnectionListener>> bleConnectionListenersProvider, javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidController> hearingAidControllerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidSettings> hearingAidSettingsProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionListener> connectionListenerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManagerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider, javax.inject.Provider<FirmwareUpdateManager3> firmwareUpdateManagerProvider, javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolverProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerCalculatorPoolProvider, javax.inject.Provider<com.dornevia.android.sdk.program.repository.DeviceRepository> deviceRepositoryProvider, javax.inject.Provider<com.dornevia.android.sdk.LiveStateHolder> liveStateHolderProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.session.SessionController> sessionControllerProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.SessionHandler> sessionHandlerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ManagerBase> managerBaseProvider, javax.inject.Provider<com.dornevia.android.sdk.Toggle> toggleProvider) {
        this.sdkModule = sdkModule;
        this.context = contextProvider;
        this.bleConnectionListeners = bleConnectionListenersProvider;
        this.hearingAidController = hearingAidControllerProvider;
        this.hearingAidSettings = hearingAidSettingsProvider;
        this.connectionListener = connectionListenerProvider;
        this.audioStateManager = audioStateManagerProvider;
        this.deviceSession = deviceSessionProvider;
        this.firmwareUpdateManager = firmwareUpdateManagerProvider;
        this.dataModel = dataModelProvider;
        this.haDeviceManager = haDeviceManagerProvider;
        this.modeResolver = modeResolverProvider;
        this.soundMixerCalculatorPool = soundMixerCalculatorPoolProvider;
        this.deviceRepository = deviceRepositoryProvider;
        this.liveStateHolder = liveStateHolderProvider;
        this.sessionController = sessionControllerProvider;
        this.sessionHandler = sessionHandlerProvider;
        this.managerBase = managerBaseProvider;
        this.toggle = toggleProvider;
    }

    /**
     * Static entry point that builds a new factory with the same argument order as the
     * constructor.
     */
    public static ServiceProviderFactory create(DependencyFactory sdkModule, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<java.util.ArrayList<com.dornevia.android.sdk.ble.BleConnectionListener>> bleConnectionListenersProvider, javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidController> hearingAidControllerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidSettings> hearingAidSettingsProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionListener> connectionListenerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManagerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider, javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3> firmwareUpdateManagerProvider,
                                                javax.inject.Provider<DataModel> dataModelProvider, javax.inject.Provider<HaDeviceManager> haDeviceManagerProvider, javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolverProvider, javax.inject.Provider<com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerCalculatorPoolProvider, javax.inject.Provider<com.dornevia.android.sdk.program.repository.DeviceRepository> deviceRepositoryProvider, javax.inject.Provider<com.dornevia.android.sdk.LiveStateHolder> liveStateHolderProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.session.SessionController> sessionControllerProvider, javax.inject.Provider<com.dornevia.android.sdk.SessionHandler> sessionHandlerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ManagerBase> managerBaseProvider, javax.inject.Provider<com.dornevia.android.sdk.Toggle> toggleProvider) {
        return new ServiceProviderFactory(sdkModule, contextProvider, bleConnectionListenersProvider, hearingAidControllerProvider, hearingAidSettingsProvider, connectionListenerProvider, audioStateManagerProvider,
                deviceSessionProvider, firmwareUpdateManagerProvider, dataModelProvider, haDeviceManagerProvider, modeResolverProvider, soundMixerCalculatorPoolProvider, deviceRepositoryProvider, liveStateHolderProvider, sessionControllerProvider, sessionHandlerProvider, managerBaseProvider, toggleProvider);
    }

    /**
     * Usable without a factory instance when all collaborators are already at hand. It forwards
     * its arguments to createDeviceController in exactly the order it receives them.
     */
    public static HearingAidManagerApi provideInstance(DependencyFactory sdkModule, android.content.Context context, java.util.ArrayList<com.dornevia.android.sdk.ble.BleConnectionListener> bleConnectionListeners, com.dornevia.android.sdk.device.HearingAidController hearingAidController, com.dornevia.android.sdk.device.HearingAidSettings hearingAidSettings, com.dornevia.android.sdk.device.ConnectionListener connectionListener, com.dornevia.android.sdk.device.receiver.AudioStateManager audioStateManager, com.dornevia.android.sdk.ble.DeviceSession deviceSession, FirmwareUpdateManager3 firmwareUpdateManager, com.dornevia.android.sdk.core.repository.DataModel dataModel, com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager haDeviceManager, com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver modeResolver, com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool soundMixerCalculatorPool, com.dornevia.android.sdk.program.repository.DeviceRepository deviceRepository
            , com.dornevia.android.sdk.LiveStateHolder liveStateHolder, com.dornevia.android.sdk.ble.session.SessionController sessionController, com.dornevia.android.sdk.SessionHandler sessionHandler, com.dornevia.android.sdk.device.ManagerBase managerBase, com.dornevia.android.sdk.Toggle toggle) {
        HearingAidManagerApi proxyInstance = sdkModule.createDeviceController(context, bleConnectionListeners, hearingAidController, hearingAidSettings, connectionListener, audioStateManager, deviceSession, firmwareUpdateManager, dataModel, haDeviceManager, modeResolver, soundMixerCalculatorPool, deviceRepository, liveStateHolder, sessionController, sessionHandler, managerBase, toggle);
        // Throws NullPointerException if createDeviceController returned null, so get() never
        // returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public HearingAidManagerApi get() {
        // Java evaluates these arguments left to right, context first and toggle last. If any
        // provider throws, the providers after it are not called and no manager is built.
        return provideInstance(sdkModule, context.get(), bleConnectionListeners.get(), hearingAidController.get(), hearingAidSettings.get(), connectionListener.get(), audioStateManager.get(), deviceSession.get(), firmwareUpdateManager.get(), dataModel.get(), haDeviceManager.get(), modeResolver.get(), soundMixerCalculatorPool.get(), deviceRepository.get(), liveStateHolder.get(), sessionController.get(), sessionHandler.get(), managerBase.get(), toggle.get());
    }
}

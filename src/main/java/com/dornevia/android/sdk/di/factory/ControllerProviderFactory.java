/*
 * Supplies a NameListener to Dagger by passing eleven collaborators, taken from providers, to
 * DependencyFactory.createDeviceInitializer. The constructor and create() only store the module
 * and the providers. Nothing is resolved until get(), which calls each provider once and forwards
 * the values to the static provideInstance. provideInstance can also be called directly with ready
 * objects. It throws NullPointerException if the module returns null. The factory keeps no
 * instance between calls, so any reuse of a NameListener has to come from whatever holds this
 * factory.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3;

public final class ControllerProviderFactory implements dagger.internal.Factory<NameListener> {
    /**
     * Module whose createDeviceInitializer does the real construction. The same module reference
     * is used by every get() call.
     */
    private final DependencyFactory sdkModule;

    /**
     * Each provider field is read only inside get(). Whether a provider returns a shared object or
     * a new one on each call depends on how that type is bound, not on this class.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModel;

    private final javax.inject.Provider<com.dornevia.android.sdk.device.ModelUpdateListener> modelUpdateListener;

    private final javax.inject.Provider<com.dornevia.android.sdk.coroutines.CoroutineScopeOwner> coroutineScopeOwner;

    private final javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidSettings> hearingAidSettings;

    private final javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidController> hearingAidController;

    private final javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionListener> connectionListener;

    private final javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManager;

    /**
     * The SessionController from this provider reaches createDeviceInitializer in the position
     * that provideInstance names networkController.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.ble.session.SessionController> sessionController;

    private final javax.inject.Provider<ProgramChangeListener> programChangeListener;

    private final javax.inject.Provider<FirmwareUpdateManager3> firmwareUpdateManager;

    private final javax.inject.Provider<FirmwareUpdateChecker> firmwareUpdateChecker;

    public ControllerProviderFactory(DependencyFactory sdkModule,
                                     javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.device.ModelUpdateListener> modelUpdateListenerProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.coroutines.CoroutineScopeOwner> coroutineScopeOwnerProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidSettings> hearingAidSettingsProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidController> hearingAidControllerProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionListener> connectionListenerProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.ble.session.SessionController> sessionControllerProvider,
                                     javax.inject.Provider<ProgramChangeListener> programChangeListenerProvider,
                                     javax.inject.Provider<FirmwareUpdateManager3> firmwareUpdateManagerProvider,
                                     javax.inject.Provider<com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
        // Only references are stored here; no provider is called, so building the factory does not
        // create any of the device, repository or firmware objects.
        this.sdkModule = sdkModule;
        this.dataModel = dataModelProvider;
        this.modelUpdateListener = modelUpdateListenerProvider;
        this.coroutineScopeOwner = coroutineScopeOwnerProvider;
        this.hearingAidSettings = hearingAidSettingsProvider;
        this.hearingAidController = hearingAidControllerProvider;
        this.connectionListener = connectionListenerProvider;
        this.haDeviceManager = haDeviceManagerProvider;
        this.sessionController = sessionControllerProvider;
        this.programChangeListener = programChangeListenerProvider;
        this.firmwareUpdateManager = firmwareUpdateManagerProvider;
        this.firmwareUpdateChecker = firmwareUpdateCheckerProvider;
    }

    /**
     * Static entry point with the same arguments, in the same order, as the constructor. It builds
     * a new factory on every call.
     */
    public static ControllerProviderFactory create(DependencyFactory sdkModule, javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ModelUpdateListener> modelUpdateListenerProvider, javax.inject.Provider<com.dornevia.android.sdk.coroutines.CoroutineScopeOwner> coroutineScopeOwnerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidSettings> hearingAidSettingsProvider, javax.inject.Provider<com.dornevia.android.sdk.device.HearingAidController> hearingAidControllerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionListener> connectionListenerProvider, javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.session.SessionController> sessionControllerProvider, javax.inject.Provider<com.dornevia.android.sdk.device.ProgramChangeListener> programChangeListenerProvider, javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3> firmwareUpdateManagerProvider, javax.inject.Provider<com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
        return new ControllerProviderFactory(sdkModule, dataModelProvider, modelUpdateListenerProvider, coroutineScopeOwnerProvider, hearingAidSettingsProvider, hearingAidControllerProvider, connectionListenerProvider, haDeviceManagerProvider, sessionControllerProvider, programChangeListenerProvider, firmwareUpdateManagerProvider, firmwareUpdateCheckerProvider);
    }

    /**
     * Arguments are forwarded positionally. hearingAidController arrives as hearingAid,
     * sessionController as networkController, and the two firmware objects come last, matching the
     * order the module method takes.
     */
    public static NameListener provideInstance(DependencyFactory sdkModule, com.dornevia.android.sdk.core.repository.DataModel dataModel, com.dornevia.android.sdk.device.ModelUpdateListener modelUpdateListener, com.dornevia.android.sdk.coroutines.CoroutineScopeOwner coroutineScopeOwner, com.dornevia.android.sdk.device.HearingAidSettings hearingAidSettings, com.dornevia.android.sdk.device.HearingAidController hearingAid, com.dornevia.android.sdk.device.ConnectionListener connectionListener, com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager haDeviceManager, com.dornevia.android.sdk.ble.session.SessionController networkController, com.dornevia.android.sdk.device.ProgramChangeListener programChangeListener, FirmwareUpdateManager3 firmwareUpdateManager, FirmwareUpdateChecker firmwareUpdateChecker) {
        NameListener proxyInstance = sdkModule.createDeviceInitializer(dataModel, modelUpdateListener, coroutineScopeOwner, hearingAidSettings, hearingAid, connectionListener, haDeviceManager, networkController, programChangeListener,firmwareUpdateManager,firmwareUpdateChecker);
        // A null from createDeviceInitializer becomes a NullPointerException here rather than a
        // null NameListener further on.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public NameListener get() {
        // Java evaluates these arguments left to right, so dataModel is resolved first and
        // firmwareUpdateChecker last. If a provider throws, the later ones are not called and no
        // NameListener is built.
        return provideInstance(sdkModule, dataModel.get(), modelUpdateListener.get(), coroutineScopeOwner.get(), hearingAidSettings.get(), hearingAidController.get(), connectionListener.get(), haDeviceManager.get(), sessionController.get(), programChangeListener.get(),firmwareUpdateManager.get(),firmwareUpdateChecker.get());
    }
}

/*
 * Supplies a NameListener by passing eleven resolved dependencies to one ServiceModule method,
 * provideDeviceInitializer. The factory holds the module plus one provider per dependency. get()
 * resolves every provider and forwards the values to the static provideNameListener, which makes
 * the single module call and rejects a null result. Nothing is cached here, so any reuse of a
 * built listener has to come from outside this class.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the NameListener through module.provideDeviceInitializer with eleven dependencies. It
 * takes HearingAidSettings (HearingAidSettingsFactory's type), HearingAidController (HearingAidControllerFactory's
 * type) and ConnectionListener (ConnectionListenerFactory's type), so resolving it can build those first.
 * ModelUpdateListener and ProgramChangeListener are also inputs to HearingAidControllerFactory.
 */
public final class NameListenerFactory implements Factory<NameListener> {
    /**
     * Held as a plain reference, not a provider, so every get() sends its call to this same module
     * instance.
     */
    private final ServiceModule module;

    /**
     * The providers are declared in the same order as the arguments of provideDeviceInitializer,
     * and get() reads them in that order.
     */
    private final Provider<DataModel> dataModelProvider;

    private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

    private final Provider<HearingAidSettings> hearingAidSettingsProvider;

    private final Provider<HearingAidController> hearingAidControllerProvider;

    private final Provider<ConnectionListener> connectionListenerProvider;

    private final Provider<HaDeviceManager> haDeviceManagerProvider;

    private final Provider<SessionController> sessionControllerProvider;

    /**
     * If this provider is a ProgramChangeListenerFactory, each get() here resolves DataModel,
     * ModelUpdateListener and HaDeviceManager once through it and once directly. The module then
     * receives two separately resolved sets of those values.
     */
    private final Provider<ProgramChangeListener> programChangeListenerProvider;

    private final Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;

    private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

    private final Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;

    /**
     * The providers are only stored here. Nothing is resolved until get() is called.
     */
    public NameListenerFactory(ServiceModule module, Provider<DataModel> dataModelProvider, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<HearingAidSettings> hearingAidSettingsProvider, Provider<HearingAidController> hearingAidControllerProvider, Provider<ConnectionListener> connectionListenerProvider, Provider<HaDeviceManager> haDeviceManagerProvider, Provider<SessionController> sessionControllerProvider, Provider<ProgramChangeListener> programChangeListenerProvider, Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider, Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
        // No argument is checked. A null provider only shows up later, as a NullPointerException
        // on the first get(). A null module also fails there, but only after all eleven providers
        // have been read.
        this.module = module;
        this.dataModelProvider = dataModelProvider;
        this.modelUpdateListenerProvider = modelUpdateListenerProvider;
        this.hearingAidSettingsProvider = hearingAidSettingsProvider;
        this.hearingAidControllerProvider = hearingAidControllerProvider;
        this.connectionListenerProvider = connectionListenerProvider;
        this.haDeviceManagerProvider = haDeviceManagerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.programChangeListenerProvider = programChangeListenerProvider;
        this.firmwareUpdateManagerProvider = firmwareUpdateManagerProvider;
        this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
        this.firmwareUpdateCheckerProvider = firmwareUpdateCheckerProvider;
    }

    /**
     * Static alias for the constructor. It takes the same arguments in the same order and does no
     * other work.
     */
    public static NameListenerFactory create(ServiceModule module, Provider<DataModel> dataModelProvider, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<HearingAidSettings> hearingAidSettingsProvider, Provider<HearingAidController> hearingAidControllerProvider, Provider<ConnectionListener> connectionListenerProvider, Provider<HaDeviceManager> haDeviceManagerProvider, Provider<SessionController> sessionControllerProvider, Provider<ProgramChangeListener> programChangeListenerProvider, Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider, Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
        return new NameListenerFactory(module, dataModelProvider, modelUpdateListenerProvider, hearingAidSettingsProvider, hearingAidControllerProvider, connectionListenerProvider, haDeviceManagerProvider, sessionControllerProvider, programChangeListenerProvider, firmwareUpdateManagerProvider, coroutineScopeOwnerProvider, firmwareUpdateCheckerProvider);
    }


    /**
     * Uses resolved values instead of providers. The module's object goes through d.c.f_2.c and is
     * returned as the same reference.
     */
    public static NameListener provideNameListener(ServiceModule module, DataModel dataModel, ModelUpdateListener modelUpdateListener, HearingAidSettings hearingAidSettings, HearingAidController hearingAidController, ConnectionListener connectionListener, HaDeviceManager haDeviceManager, SessionController sessionController, ProgramChangeListener programChangeListener, FirmwareUpdateManager firmwareUpdateManager, CoroutineScopeOwner coroutineScopeOwner, FirmwareUpdateChecker firmwareUpdateChecker) {
        // No argument is checked for null here. Whatever the caller passes reaches the module as
        // is, in the same positions.
        NameListener nameListener = module.provideDeviceInitializer(dataModel, modelUpdateListener, hearingAidSettings, hearingAidController, connectionListener, haDeviceManager, sessionController, programChangeListener, firmwareUpdateManager, coroutineScopeOwner, firmwareUpdateChecker);
        // Dagger's check throws NullPointerException when the module returns null, so a caller of
        // this method or of get() never receives a null listener.
        dagger.internal.Preconditions.checkNotNullFromProvides(nameListener);
        return nameListener;
    }

    /**
     * The eleven providers are asked left to right in parameter order. If one throws, the rest are
     * skipped and no listener is built. Repeated calls ask every provider again and make a new
     * module call each time.
     */
    @Override
    public NameListener get() {
        // All arguments are evaluated before provideNameListener runs. A provider that returns
        // null does not stop the chain; its null value is passed on to the module.
        return provideNameListener(module, dataModelProvider.get(), modelUpdateListenerProvider.get(), hearingAidSettingsProvider.get(), hearingAidControllerProvider.get(), connectionListenerProvider.get(), haDeviceManagerProvider.get(), sessionControllerProvider.get(), programChangeListenerProvider.get(), firmwareUpdateManagerProvider.get(), coroutineScopeOwnerProvider.get(), firmwareUpdateCheckerProvider.get());
    }
}

/*
 * Builds a DeviceListener by gathering eighteen inputs and handing them to
 * SdkComponentFactory.createDeviceListener. The Providers are stored at construction and resolved
 * only when get runs. get resolves them in declaration order and passes the values positionally to
 * provide, which calls the module and rejects a null listener. A reordering of the module's
 * parameters must therefore be mirrored in provide, get, create and the constructor. DataModel,
 * ProgramStore, HaDeviceManager, SessionController, Toggle and StackSelector are also inputs of
 * HearingAidControllerFactory, which builds one of this factory's own inputs.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import com.dornevia.android.sdk.program.store.ProgramStore;
import java.util.ArrayList;
import javax.inject.Provider;

/**
 * Supplies a DeviceListener built by SdkComponentFactory.createDeviceListener from eighteen
 * inputs. Two of them, HearingAidController and DeviceRepository, are the types HearingAidControllerFactory and
 * DeviceRepositoryFactory supply. DeviceListener is in turn taken by BleConnectionListenersFactory and
 * DeviceControllerFactory.
 */
public final class DeviceListenerFactory implements dagger.internal.Factory<DeviceListener> {
    private final SdkComponentFactory module;

    /**
     * The NameListener Provider, which gives the first argument to createDeviceListener.
     */
    private final Provider<NameListener> session;

    /**
     * DeviceControllerFactory also takes a ModeResolver.
     */
    private final Provider<ModeResolver> firmwareDownloader;

    private final Provider<ConnectionListener> connectionManager;

    private final Provider<StateCallback> audioSettings;

    /**
     * Gives the HearingAidController. When bound to HearingAidControllerFactory, resolving it runs
     * that factory's eight Providers, including the one for ProgramChangeListener.
     */
    private final Provider<HearingAidController> deviceManager;

    private final Provider<DataModel> sensorSet;

    /**
     * A ModeRegistry, a different type from the ModeResolver above; the module receives both.
     */
    private final Provider<ModeRegistry> firmwareStore;

    /**
     * ProgramStore; HearingAidControllerFactory takes the same type under the name processorInput.
     */
    private final Provider<ProgramStore> stateTracker;

    private final Provider<HaDeviceManager> patientRecord;

    /**
     * The DeviceRepository, of the type DeviceRepositoryFactory builds from SharedPreferences.
     */
    private final Provider<DeviceRepository> settings;

    private final Provider<SessionController> profileStore;

    private final Provider<ResultCallback> preferenceStore;

    /**
     * One Provider yields a whole list of HaBrandConfiguration. The list object is passed as it
     * is, and this class does not check it for being empty.
     */
    private final Provider<ArrayList<HaBrandConfiguration>> fittingItems;

    private final Provider<ByteDataListener> fittingSession;

    /**
     * BleScannerFactoryFactory also takes a CoroutineScopeOwner.
     */
    private final Provider<CoroutineScopeOwner> cache;

    private final Provider<Toggle> appConfig;

    private final Provider<StackSelector> dataStore;

    /**
     * The last argument, matching the end of createDeviceListener's parameter list.
     */
    private final Provider<FirmwareUpdateChecker> scheduler;

    public DeviceListenerFactory(SdkComponentFactory module, Provider<NameListener> session,
            Provider<ModeResolver> firmwareDownloader,
            Provider<ConnectionListener> connectionManager,
            Provider<StateCallback> audioSettings,
            Provider<HearingAidController> deviceManager, Provider<DataModel> sensorSet,
            Provider<ModeRegistry> firmwareStore, Provider<ProgramStore> stateTracker,
            Provider<HaDeviceManager> patientRecord, Provider<DeviceRepository> settings,
            Provider<SessionController> profileStore, Provider<ResultCallback> preferenceStore,
            Provider<ArrayList<HaBrandConfiguration>> fittingItems,
            Provider<ByteDataListener> fittingSession, Provider<CoroutineScopeOwner> cache,
            Provider<Toggle> appConfig, Provider<StackSelector> dataStore,
            Provider<FirmwareUpdateChecker> scheduler) {
        this.module = module;
        this.session = session;
        this.firmwareDownloader = firmwareDownloader;
        this.connectionManager = connectionManager;
        this.audioSettings = audioSettings;
        this.deviceManager = deviceManager;
        this.sensorSet = sensorSet;
        this.firmwareStore = firmwareStore;
        this.stateTracker = stateTracker;
        this.patientRecord = patientRecord;
        this.settings = settings;
        this.profileStore = profileStore;
        this.preferenceStore = preferenceStore;
        this.fittingItems = fittingItems;
        this.fittingSession = fittingSession;
        this.cache = cache;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
        this.scheduler = scheduler;
    }

    public static DeviceListenerFactory create(SdkComponentFactory module,
            Provider<NameListener> session, Provider<ModeResolver> firmwareDownloader,
            Provider<ConnectionListener> connectionManager,
            Provider<StateCallback> audioSettings,
            Provider<HearingAidController> deviceManager, Provider<DataModel> sensorSet,
            Provider<ModeRegistry> firmwareStore, Provider<ProgramStore> stateTracker,
            Provider<HaDeviceManager> patientRecord, Provider<DeviceRepository> settings,
            Provider<SessionController> profileStore, Provider<ResultCallback> preferenceStore,
            Provider<ArrayList<HaBrandConfiguration>> fittingItems,
            Provider<ByteDataListener> fittingSession, Provider<CoroutineScopeOwner> cache,
            Provider<Toggle> appConfig, Provider<StackSelector> dataStore,
            Provider<FirmwareUpdateChecker> scheduler) {
        // Only stores the Providers; no value is created until get.
        return new DeviceListenerFactory(module, session, firmwareDownloader, connectionManager, audioSettings, deviceManager, sensorSet, firmwareStore, stateTracker, patientRecord, settings, profileStore, preferenceStore, fittingItems, fittingSession, cache, appConfig, dataStore, scheduler);
    }

    public static DeviceListener provide(SdkComponentFactory module, NameListener session,
            ModeResolver firmwareDownloader, ConnectionListener connectionManager,
            StateCallback audioSettings, HearingAidController deviceManager,
            DataModel sensorSet, ModeRegistry firmwareStore, ProgramStore stateTracker,
            HaDeviceManager patientRecord, DeviceRepository settings,
            SessionController profileStore, ResultCallback preferenceStore,
            ArrayList<HaBrandConfiguration> fittingItems, ByteDataListener fittingSession,
            CoroutineScopeOwner cache, Toggle appConfig, StackSelector dataStore,
            FirmwareUpdateChecker scheduler) {
        DeviceListener deviceListener =
                module.createDeviceListener(session, firmwareDownloader, connectionManager, audioSettings, deviceManager, sensorSet, firmwareStore, stateTracker, patientRecord, settings, profileStore, preferenceStore, fittingItems, fittingSession, cache, appConfig, dataStore, scheduler);
        // Raises a NullPointerException if the module returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(deviceListener);
        return deviceListener;
    }

    @Override
    public DeviceListener get() {
        // Each call resolves all eighteen Providers anew. If the HearingAidController and
        // DeviceRepository bindings are unscoped, one get can therefore build both of those
        // objects too.
        return provide(module, session.get(), firmwareDownloader.get(), connectionManager.get(), audioSettings.get(), deviceManager.get(), sensorSet.get(), firmwareStore.get(), stateTracker.get(), patientRecord.get(), settings.get(), profileStore.get(), preferenceStore.get(), fittingItems.get(), fittingSession.get(), cache.get(), appConfig.get(), dataStore.get(), scheduler.get());
    }
}

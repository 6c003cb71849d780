/*
 * Adapts SdkComponentFactory.createDeviceProgramActions as the Dagger Factory for
 * HearingAidController. The eight Providers are stored at construction. get resolves them in field
 * order, and provide forwards the values positionally and checks that the result is non-null.
 * Several of these inputs are also inputs of DeviceListenerFactory. Because the controller built
 * here is itself one of that factory's inputs, those types can be requested twice while building
 * one listener, once by each route.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.program.store.ProgramStore;
import javax.inject.Provider;

/**
 * Supplies the HearingAidController that DeviceListenerFactory takes as an input. It depends in
 * turn on ProgramChangeListener, the type ProgramChangeListenerFactory supplies, so each controller built here
 * also calls that listener's Provider.
 */
public final class HearingAidControllerFactory implements dagger.internal.Factory<HearingAidController> {
    private final SdkComponentFactory module;

    /**
     * The ModelUpdateListener, first argument to createDeviceProgramActions.
     */
    private final Provider<ModelUpdateListener> resource;

    private final Provider<DataModel> sensorSet;

    /**
     * ProgramStore; DeviceListenerFactory takes the same type under the name stateTracker.
     */
    private final Provider<ProgramStore> processorInput;

    private final Provider<HaDeviceManager> patientRecord;

    private final Provider<SessionController> profileStore;

    /**
     * The ProgramChangeListener Provider. It is resolved inside get, before the module is called,
     * so its cost is paid on every controller built here.
     */
    private final Provider<ProgramChangeListener> resultSet;

    private final Provider<Toggle> appConfig;

    private final Provider<StackSelector> dataStore;

    public HearingAidControllerFactory(SdkComponentFactory module, Provider<ModelUpdateListener> resource,
            Provider<DataModel> sensorSet,
            Provider<ProgramStore> processorInput,
            Provider<HaDeviceManager> patientRecord,
            Provider<SessionController> profileStore,
            Provider<ProgramChangeListener> resultSet,
            Provider<Toggle> appConfig, Provider<StackSelector> dataStore) {
        this.module = module;
        this.resource = resource;
        this.sensorSet = sensorSet;
        this.processorInput = processorInput;
        this.patientRecord = patientRecord;
        this.profileStore = profileStore;
        this.resultSet = resultSet;
        this.appConfig = appConfig;
        this.dataStore = dataStore;
    }

    public static HearingAidControllerFactory create(SdkComponentFactory module,
            Provider<ModelUpdateListener> resource,
            Provider<DataModel> sensorSet,
            Provider<ProgramStore> processorInput,
            Provider<HaDeviceManager> patientRecord,
            Provider<SessionController> profileStore,
            Provider<ProgramChangeListener> resultSet,
            Provider<Toggle> appConfig, Provider<StackSelector> dataStore) {
        // Has the same effect as the constructor and returns a new factory each time.
        return new HearingAidControllerFactory(module, resource, sensorSet, processorInput, patientRecord, profileStore, resultSet, appConfig, dataStore);
    }

    public static HearingAidController provide(SdkComponentFactory module,
            ModelUpdateListener resource,
            DataModel sensorSet,
            ProgramStore processorInput,
            HaDeviceManager patientRecord,
            SessionController profileStore,
            ProgramChangeListener resultSet,
            Toggle appConfig, StackSelector dataStore) {
        // The arguments go to createDeviceProgramActions in parameter order, with resultSet sixth,
        // between profileStore and appConfig.
        HearingAidController hearingAidController =
                module.createDeviceProgramActions(resource, sensorSet, processorInput, patientRecord,
                        profileStore, resultSet, appConfig, dataStore);
        // A null result from the module raises a NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(hearingAidController);
        return hearingAidController;
    }

    @Override
    public HearingAidController get() {
        // Resolves all eight Providers on every call.
        return provide(module, resource.get(), sensorSet.get(), processorInput.get(), patientRecord.get(), profileStore.get(), resultSet.get(), appConfig.get(), dataStore.get());
    }
}

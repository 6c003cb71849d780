/*
 * Assembles a ProgramChangeListener from a DataModel, a ModelUpdateListener and an
 * HaDeviceManager. get() resolves the three Providers in that order and hands the values to the
 * static provide, which calls the module and rejects a null result.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import javax.inject.Provider;

/**
 * Supplies the ProgramChangeListener that HearingAidControllerFactory takes as an input. It is built through
 * ServiceModule.createTvProgramActions rather than through SdkComponentFactory.
 */
public final class ProgramChangeListenerFactory implements dagger.internal.Factory<ProgramChangeListener> {
    private final ServiceModule module;

    private final Provider<DataModel> sensorSet;

    private final Provider<ModelUpdateListener> resource;

    private final Provider<HaDeviceManager> patientRecord;

    /**
     * Keeps the three Providers without calling them, so construction cannot fail on a dependency
     * that does not resolve.
     */
    public ProgramChangeListenerFactory(ServiceModule module, Provider<DataModel> sensorSet,
            Provider<ModelUpdateListener> resource,
            Provider<HaDeviceManager> patientRecord) {
        this.module = module;
        this.sensorSet = sensorSet;
        this.resource = resource;
        this.patientRecord = patientRecord;
    }

    /**
     * Static alternative to the constructor, with the same parameter order.
     */
    public static ProgramChangeListenerFactory create(ServiceModule module, Provider<DataModel> sensorSet,
            Provider<ModelUpdateListener> resource,
            Provider<HaDeviceManager> patientRecord) {
        return new ProgramChangeListenerFactory(module, sensorSet, resource, patientRecord);
    }

    /**
     * Parameter order mirrors createTvProgramActions. The null check throws before a null listener
     * can be returned.
     */
    public static ProgramChangeListener provide(ServiceModule module, DataModel sensorSet,
            ModelUpdateListener resource, HaDeviceManager patientRecord) {
        ProgramChangeListener programChangeListener =
                module.createTvProgramActions(sensorSet, resource, patientRecord);
        dagger.internal.Preconditions.checkNotNullFromProvides(programChangeListener);
        return programChangeListener;
    }

    @Override
    public ProgramChangeListener get() {
        // Each call fetches DataModel, ModelUpdateListener and HaDeviceManager again and asks the
        // module again. Nothing is cached in this class.
        return provide(module, sensorSet.get(), resource.get(), patientRecord.get());
    }
}

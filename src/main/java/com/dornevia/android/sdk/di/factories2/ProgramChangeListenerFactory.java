/*
 * get() reads three providers and forwards their values to the static
 * provideProgramChangeListener. That method makes the one module call and turns a null result into
 * a NullPointerException. The module reference is the only state shared across calls.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;

/**
 * Supplies a ProgramChangeListener from ServiceModule.provideTvProgramActions, given a DataModel,
 * a ModelUpdateListener and a HaDeviceManager.
 */
public final class ProgramChangeListenerFactory implements dagger.internal.Factory<ProgramChangeListener> {
    /**
     * Held directly rather than through a provider, so every call goes to this one module
     * instance.
     */
    private final ServiceModule module;
    private final javax.inject.Provider<DataModel> dataModel;
    private final javax.inject.Provider<ModelUpdateListener> modelUpdateListener;
    private final javax.inject.Provider<HaDeviceManager> haDeviceManager;

    /**
     * The arguments are stored without checks. A null provider fails only when get() first
     * dereferences it.
     */
    public ProgramChangeListenerFactory(ServiceModule module, javax.inject.Provider<DataModel> dataModel, javax.inject.Provider<ModelUpdateListener> modelUpdateListener, javax.inject.Provider<HaDeviceManager> haDeviceManager) {
        this.module = module;
        this.dataModel = dataModel;
        this.modelUpdateListener = modelUpdateListener;
        this.haDeviceManager = haDeviceManager;
    }

    @Override
    public ProgramChangeListener get() {
        // Sources are read in order on every call: DataModel, ModelUpdateListener,
        // HaDeviceManager. A new module call follows each time, since this class keeps no result.
        return provideProgramChangeListener(module, dataModel.get(), modelUpdateListener.get(), haDeviceManager.get());
    }

    /**
     * Static alias for the constructor, with the same arguments and no extra work.
     */
    public static ProgramChangeListenerFactory create(ServiceModule module, javax.inject.Provider<DataModel> dataModel, javax.inject.Provider<ModelUpdateListener> modelUpdateListener, javax.inject.Provider<HaDeviceManager> haDeviceManager) {
        return new ProgramChangeListenerFactory(module, dataModel, modelUpdateListener, haDeviceManager);
    }

    /**
     * Static entry point for callers that already hold the three values. They reach the module
     * unchanged and in the same order.
     */
    public static ProgramChangeListener provideProgramChangeListener(ServiceModule module, DataModel dataModel, ModelUpdateListener modelUpdateListener, HaDeviceManager haDeviceManager) {
        ProgramChangeListener result = module.provideTvProgramActions(dataModel, modelUpdateListener, haDeviceManager);
        // Throws NullPointerException if provideTvProgramActions returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

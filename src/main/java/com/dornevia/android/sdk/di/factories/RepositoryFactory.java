/*
 * Turns a HaDeviceManager into the DataModel produced by DataModule.createDataModel, as a Dagger
 * factory. get() fetches the manager from its provider on every call and hands it to
 * provideRepository, which throws NullPointerException if the module returns null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;

public final class RepositoryFactory implements dagger.internal.Factory<DataModel> {
    private final DataModule module;
    /**
     * Named dataModel, but it supplies the HaDeviceManager, not the DataModel this factory
     * returns.
     */
    private final javax.inject.Provider<HaDeviceManager> dataModel;

    public RepositoryFactory(DataModule module, javax.inject.Provider<HaDeviceManager> dataModel) {
        this.module = module;
        this.dataModel = dataModel;
    }

    @Override
    public DataModel get() {
        return provideRepository(module, dataModel.get());
    }

    public static RepositoryFactory create(DataModule module, javax.inject.Provider<HaDeviceManager> dataModel) {
        return new RepositoryFactory(module, dataModel);
    }

    public static DataModel provideRepository(DataModule module, HaDeviceManager dataModel) {
        DataModel result = module.createDataModel(dataModel);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

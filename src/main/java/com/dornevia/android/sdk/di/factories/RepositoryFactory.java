package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;

/**
 * Builds a DataModel from a HaDeviceManager through DataModule.createDataModel.
 */
public final class RepositoryFactory implements d.c.c_2<DataModel> {
    private final DataModule module;
    private final e.a.a<HaDeviceManager> dataModel;

    public RepositoryFactory(DataModule module, e.a.a<HaDeviceManager> dataModel) {
        this.module = module;
        this.dataModel = dataModel;
    }

    @Override
    public DataModel get() {
        // The HaDeviceManager source is read once per call and its value goes straight to the
        // module. Nothing is cached between calls.
        return provideRepository(module, dataModel.get());
    }

    public static RepositoryFactory create(DataModule module, e.a.a<HaDeviceManager> dataModel) {
        return new RepositoryFactory(module, dataModel);
    }

    public static DataModel provideRepository(DataModule module, HaDeviceManager dataModel) {
        DataModel result = module.createDataModel(dataModel);
        d.c.f_2.c(result);
        return result;
    }
}

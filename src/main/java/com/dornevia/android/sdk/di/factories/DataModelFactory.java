/*
 * Takes one HaDeviceManager, the type ProfileFactory produces, and runs the built DataModel
 * through Dagger's null check. get resolves the source provider and delegates to the static
 * provide.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the DataModel through ServiceModule.createDataModel from a HaDeviceManager.
 */
public final class DataModelFactory implements Factory<DataModel> {
  private final ServiceModule module;

  private final Provider<HaDeviceManager> sourceProvider;

  public DataModelFactory(ServiceModule module, Provider<HaDeviceManager> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static DataModelFactory create(
      ServiceModule module, Provider<HaDeviceManager> sourceProvider) {
    return new DataModelFactory(module, sourceProvider);
  }

  public static DataModel provide(ServiceModule instance, HaDeviceManager source) {
    DataModel result = instance.createDataModel(source);
    // A null from createDataModel becomes a NullPointerException here, so neither provide nor get
    // ever returns null.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  @Override
  public DataModel get() {
    return provide(module, sourceProvider.get());
  }
}

package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;
import e.a.Provider;

/**
 * Builds the DataModel through NetworkModule.createDataModel from a HaDeviceManager.
 */
public final class DeviceStateFactory implements Factory<DataModel> {
  private final NetworkModule module;

  private final Provider<HaDeviceManager> sourceProvider;

  public DeviceStateFactory(NetworkModule module, Provider<HaDeviceManager> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static DeviceStateFactory create(
      NetworkModule module, Provider<HaDeviceManager> sourceProvider) {
    return new DeviceStateFactory(module, sourceProvider);
  }

  public static DataModel provide(NetworkModule instance, HaDeviceManager source) {
    DataModel result = instance.createDataModel(source);
    Preconditions.c(result);
    return result;
  }

  @Override
  public DataModel get() {
    // The HaDeviceManager is fetched before the module method runs. If that provider throws,
    // createDataModel is never called.
    return provide(module, sourceProvider.get());
  }
}

/*
 * Yields the DataModel by passing one HaDeviceManager from its provider to
 * ServiceModule.provideDataModel, and each get() repeats that call. The result is the DataModel
 * type that several other factories here take as input.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRepositoryFactory implements Factory<DataModel> {
  private final ServiceModule module;

  private final Provider<HaDeviceManager> modelProvider;

  public DeviceRepositoryFactory(ServiceModule module, Provider<HaDeviceManager> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static DeviceRepositoryFactory create(ServiceModule module,
      Provider<HaDeviceManager> modelProvider) {
    return new DeviceRepositoryFactory(module, modelProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideDataModel(HaDeviceManager)}.
   */
  public static DataModel proxyProvideDeviceRepository(ServiceModule instance, HaDeviceManager model) {
    // A null DataModel from the module is turned into a NullPointerException, so this method never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataModel(model));
  }

  @Override
  public DataModel get() {
    return proxyProvideDeviceRepository(module, modelProvider.get());
  }
}

/*
 * Builds a HaDeviceManager from a ProgramStore through SdkComponentFactory.createProfile. The
 * store is the type PersonalProgramsRepositoryFactory builds, and the HaDeviceManager is in turn
 * an input type of DataModelFactory and DeviceManagerFactory. get resolves the store provider and
 * delegates to the static provide.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;
import e.a.Provider;

public final class ProfileFactory implements Factory<HaDeviceManager> {
  private final SdkComponentFactory module;

  private final Provider<ProgramStore> sourceProvider;

  public ProfileFactory(SdkComponentFactory module, Provider<ProgramStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static ProfileFactory create(
      SdkComponentFactory module, Provider<ProgramStore> sourceProvider) {
    return new ProfileFactory(module, sourceProvider);
  }

  public static HaDeviceManager provide(SdkComponentFactory instance, ProgramStore source) {
    HaDeviceManager result = instance.createProfile(source);
    Preconditions.c(result);
    return result;
  }

  @Override
  public HaDeviceManager get() {
    return provide(module, sourceProvider.get());
  }
}

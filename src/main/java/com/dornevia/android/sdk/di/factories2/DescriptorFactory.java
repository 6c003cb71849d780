package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.program.store.ProgramStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a HaDeviceManager via SdkModule. It is
 * used for creating objects of type HaDeviceManager from a provider of its dependency.
 */

public final class DescriptorFactory implements Factory<HaDeviceManager> {

  private final SdkModule module;

  /**
   * Supplies the ProgramStore; SessionFactory also takes a ProgramStore separately from the
   * HaDeviceManager built here.
   */
  private final Provider<ProgramStore> descriptorProvider;

  public DescriptorFactory(
      SdkModule module,
      Provider<ProgramStore> descriptorProvider) {
    this.module = module;
    this.descriptorProvider = descriptorProvider;
  }

  public static DescriptorFactory create(
      SdkModule module,
      Provider<ProgramStore> descriptorProvider) {
    return new DescriptorFactory(module, descriptorProvider);
  }

  /**
   * Builds a HaDeviceManager from a single ProgramStore through SdkModule.provideHearingAidModel,
   * and passes it to f_2.c before returning it.
   */
  public static HaDeviceManager provideHearingAidModel(
      SdkModule instance,
      ProgramStore descriptor) {
    HaDeviceManager manager = instance.provideHearingAidModel(descriptor);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public HaDeviceManager get() {
    // The ProgramStore provider is asked again on each call.
    return provideHearingAidModel(module, descriptorProvider.get());
  }
}

/*
 * Supplies ModeRegistry instances from the DependencyFactory's createOtaModeDetector. That method
 * takes no dependencies, so the factory holds only the module, and get() delegates to the static
 * provideFirmwareUpdate.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirmwareUpdateFactory implements Factory<ModeRegistry> {
  private final DependencyFactory module;

  public FirmwareUpdateFactory(DependencyFactory module) {
    this.module = module;
  }

  public static FirmwareUpdateFactory create(DependencyFactory module) {
    return new FirmwareUpdateFactory(module);
  }

  public static ModeRegistry provideFirmwareUpdate(DependencyFactory instance) {
    ModeRegistry registry = instance.createOtaModeDetector();
    Preconditions.c(registry);
    return registry;
  }

  @Override
  public ModeRegistry get() {
    return provideFirmwareUpdate(module);
  }
}

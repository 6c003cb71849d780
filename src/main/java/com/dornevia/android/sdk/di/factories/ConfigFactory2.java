/*
 * Supplies a ModeRegistry by calling DataModule.createOtaModeDetector, which takes no inputs, and
 * refusing a null result.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.device.Factory;

public final class ConfigFactory2 implements Factory<ModeRegistry> {

   private final DataModule module;

   public ConfigFactory2(DataModule module) {
      this.module = module;
   }

   public static ConfigFactory2 create(DataModule module) {
      return new ConfigFactory2(module);
   }

   public static ModeRegistry provideModeRegistry(DataModule module) {
      ModeRegistry registry = module.createOtaModeDetector();
      // Throws NullPointerException if createOtaModeDetector returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(registry);
      return registry;
   }

   @Override
   public ModeRegistry get() {
      // Each call reaches the module again; this class keeps no cached registry.
      return provideModeRegistry(module);
   }
}

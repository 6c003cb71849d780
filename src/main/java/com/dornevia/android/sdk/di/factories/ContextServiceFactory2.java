/*
 * Produces a FirmwareObserver by passing an Android Context and a BleManager to
 * DataModule.createBleService, each taken from its provider at get() time. The static
 * provideService holds the construction so it can be called with ready values, and it rejects a
 * null result.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;
import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.device.Factory;
import javax.inject.Provider;

public final class ContextServiceFactory2 implements Factory<com.dornevia.android.sdk.firmware.FirmwareObserver> {

   private final DataModule module;
   private final Provider<Context> contextProvider;
   /**
    * Despite its name, this holds the BleManager provider, whose value is passed second to
    * createBleService.
    */
   private final Provider<BleManager> deviceProvider;

   public ContextServiceFactory2(DataModule module, Provider<Context> provider, Provider<BleManager> provider2) {
      this.module = module;
      this.contextProvider = provider;
      this.deviceProvider = provider2;
   }

   public static ContextServiceFactory2 create(DataModule module, Provider<Context> provider, Provider<BleManager> provider2) {
      return new ContextServiceFactory2(module, provider, provider2);
   }

   public static com.dornevia.android.sdk.firmware.FirmwareObserver provideService(DataModule module, Context context, BleManager bleManager) {
      com.dornevia.android.sdk.firmware.FirmwareObserver service = module.createBleService(context, bleManager);
      // Throws NullPointerException if createBleService returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(service);
      return service;
   }

   @Override
   public com.dornevia.android.sdk.firmware.FirmwareObserver get() {
      // Context is fetched before BleManager, and both are fetched anew on every call.
      return provideService(module, this.contextProvider.get(), this.deviceProvider.get());
   }
}

/*
 * Supplies a ScanResultTransformer built by BleModule.provideBleSocketTransformer from the
 * BleSocketFactory given by its provider. get() resolves the socket factory, and the static
 * provideScanResultTransformer calls the module and rejects null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble2.ScanResultTransformer;
import com.dornevia.android.sdk.ble.socket.BleSocketFactory;
import com.dornevia.android.sdk.device.Factory;
import javax.inject.Provider;

public final class ResultFactory implements Factory<ScanResultTransformer> {

   private final BleModule module;
   /**
    * Read only inside get(), never at construction.
    */
   private final Provider<BleSocketFactory> socketFactoryProvider;

   public ResultFactory(BleModule module, Provider<BleSocketFactory> provider) {
      this.module = module;
      this.socketFactoryProvider = provider;
   }

   public static ResultFactory create(BleModule module, Provider<BleSocketFactory> provider) {
      return new ResultFactory(module, provider);
   }

   public static ScanResultTransformer provideScanResultTransformer(BleModule module, BleSocketFactory factory) {
      ScanResultTransformer scanResultTransformer = module.provideBleSocketTransformer(factory);
      // Throws NullPointerException if provideBleSocketTransformer returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(scanResultTransformer);
      return scanResultTransformer;
   }

   @Override
   public ScanResultTransformer get() {
      return provideScanResultTransformer(module, this.socketFactoryProvider.get());
   }
}

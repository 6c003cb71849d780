/*
 * Turns one ServiceModule method into an injectable factory: get() reads a DeviceSession from its
 * Provider and hands it, with the module, to the static provideBluetoothConnectionListener, which
 * calls the module and null-checks the result. This class keeps no holder between calls.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a LiveStateHolder made by ServiceModule.createBluetoothConnectionListener from a
 * DeviceSession.
 */
public final class BluetoothConnectionListenerFactory implements Factory<LiveStateHolder> {

   private final ServiceModule module;
   /**
    * Read on every get() and never in the constructor, so building this factory creates no
    * session.
    */
   private final Provider<DeviceSession> deviceSessionProvider;

   public BluetoothConnectionListenerFactory(ServiceModule module, Provider<DeviceSession> provider) {
      this.module = module;
      this.deviceSessionProvider = provider;
   }

   public static BluetoothConnectionListenerFactory create(ServiceModule module, Provider<DeviceSession> provider) {
      return new BluetoothConnectionListenerFactory(module, provider);
   }

   /**
    * Callers that already hold a DeviceSession can use this without any Provider. If the module
    * returns null, checkNotNullFromProvides throws a NullPointerException rather than passing null
    * on.
    */
   public static LiveStateHolder provideBluetoothConnectionListener(ServiceModule module, DeviceSession deviceSession) {
      LiveStateHolder holder = module.createBluetoothConnectionListener(deviceSession);
      dagger.internal.Preconditions.checkNotNullFromProvides(holder);
      return holder;
   }

   @Override
   public LiveStateHolder get() {
      // A null provider passed at construction fails only here, when get() dereferences it.
      return provideBluetoothConnectionListener(module, this.deviceSessionProvider.get());
   }
}

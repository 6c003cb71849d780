/*
 * Produces a ModelUpdateListener by passing the DeviceSession from its provider to
 * ServiceModule.createDeviceActionWriter; the static provideModelUpdateListener makes the call and
 * rejects null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelUpdateListenerFactory implements Factory<ModelUpdateListener> {

   private final ServiceModule module;
   /**
    * DeviceSession is the type SessionFactory produces, so that factory can serve as this
    * provider.
    */
   private final Provider<DeviceSession> deviceSessionProvider;

   public ModelUpdateListenerFactory(ServiceModule module, Provider<DeviceSession> provider) {
      this.module = module;
      this.deviceSessionProvider = provider;
   }

   public static ModelUpdateListenerFactory create(ServiceModule module, Provider<DeviceSession> provider) {
      return new ModelUpdateListenerFactory(module, provider);
   }

   public static ModelUpdateListener provideModelUpdateListener(ServiceModule module, DeviceSession deviceSession) {
      ModelUpdateListener listener = module.createDeviceActionWriter(deviceSession);
      // A NullPointerException here means createDeviceActionWriter returned null.
      dagger.internal.Preconditions.checkNotNullFromProvides(listener);
      return listener;
   }

   @Override
   public ModelUpdateListener get() {
      // The session is fetched again on each call.
      return provideModelUpdateListener(module, this.deviceSessionProvider.get());
   }
}

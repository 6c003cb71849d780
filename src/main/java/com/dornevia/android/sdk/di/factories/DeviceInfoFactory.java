/*
 * Supplies a SessionController built by DataModule.createDeviceInfo from a Context, a CommandSink
 * and an HaDeviceManager. The providers are stored at construction and read only when get() runs,
 * in that order. The static provideSessionController then makes the module call and refuses a null
 * result.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;
import com.dornevia.android.sdk.ble.session.CommandSink;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.device.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<SessionController> {

   private final DataModule module;
   private final Provider<Context> contextProvider;
   private final Provider<CommandSink> commandSinkProvider;
   private final Provider<HaDeviceManager> deviceManagerProvider;

   public DeviceInfoFactory(DataModule module,
                            Provider<Context> contextProvider,
                            Provider<CommandSink> commandSinkProvider,
                            Provider<HaDeviceManager> deviceManagerProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.commandSinkProvider = commandSinkProvider;
      this.deviceManagerProvider = deviceManagerProvider;
   }

   /**
    * Positional arguments: provider is the Context source, provider2 the CommandSink source,
    * provider3 the HaDeviceManager source.
    */
   public static DeviceInfoFactory create(DataModule module, Provider<Context> provider, Provider<CommandSink> provider2, Provider<HaDeviceManager> provider3) {
      return new DeviceInfoFactory(module, provider, provider2, provider3);
   }

   public static SessionController provideSessionController(DataModule module, Context context, CommandSink commandSink, HaDeviceManager deviceManager) {
      SessionController sessionController = module.createDeviceInfo(context, commandSink, deviceManager);
      // A NullPointerException here means createDeviceInfo returned null.
      dagger.internal.Preconditions.checkNotNullFromProvides(sessionController);
      return sessionController;
   }

   @Override
   public SessionController get() {
      // Each call asks all three providers again, so the controller is built from whatever they
      // supply at that moment.
      return provideSessionController(module, this.contextProvider.get(), this.commandSinkProvider.get(), this.deviceManagerProvider.get());
   }
}

/*
 * Creates a SessionHandler by passing a DataModel, a DeviceSession and a HashMap from String to
 * Boolean to ServiceModule.createBluetoothSwitcher, each taken from its provider when get() runs.
 * The static provideSessionHandler performs that call and throws NullPointerException if it yields
 * null.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import java.util.HashMap;
import javax.inject.Provider;

public final class SessionHandlerFactory implements Factory<SessionHandler> {

   private final ServiceModule module;
   private final Provider<DataModel> dataModelProvider;
   private final Provider<DeviceSession> deviceSessionProvider;
   /**
    * Injected as the concrete HashMap<String, Boolean>, so the binding has to match that exact
    * type; the map is handed to the module without being read here.
    */
   private final Provider<HashMap<String, Boolean>> mapProvider;

   public SessionHandlerFactory(
      ServiceModule module,
      Provider<DataModel> dataModelProvider,
      Provider<DeviceSession> provider2,
      Provider<HashMap<String, Boolean>> provider3) {
      this.module = module;
      this.dataModelProvider = dataModelProvider;
      this.deviceSessionProvider = provider2;
      this.mapProvider = provider3;
   }

   public static SessionHandlerFactory create(
      ServiceModule module,
      Provider<DataModel> dataModelProvider,
      Provider<DeviceSession> provider2,
      Provider<HashMap<String, Boolean>> provider3) {
      return new SessionHandlerFactory(module, dataModelProvider, provider2, provider3);
   }

   /**
    * The map parameter is named programStore but carries the HashMap input, passed third to
    * createBluetoothSwitcher.
    */
   public static SessionHandler provideSessionHandler(
      ServiceModule module, DataModel dataModel, DeviceSession deviceSession, HashMap<String, Boolean> programStore) {
      SessionHandler handler = module.createBluetoothSwitcher(dataModel, deviceSession, programStore);
      dagger.internal.Preconditions.checkNotNullFromProvides(handler);
      return handler;
   }

   @Override
   public SessionHandler get() {
      // Providers are read in the order DataModel, DeviceSession, map, once each per call, before
      // the module is invoked.
      return provideSessionHandler(
         module, dataModelProvider.get(), deviceSessionProvider.get(), mapProvider.get());
   }
}

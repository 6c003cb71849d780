/*
 * Pairs a DataModel with a MaintenanceResponseParser, both read from providers when get() runs,
 * and hands them to ServiceModule.createMaintenanceDataRead to obtain a ByteDataListener. The
 * static provideMaintenanceDataRead makes that call and refuses a null result. Its product type,
 * ByteDataListener, is the type that CharacteristicFactoryFactory takes as its processor input.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies ByteDataListener objects built by ServiceModule.createMaintenanceDataRead from a
 * DataModel and a MaintenanceResponseParser.
 */
public final class MaintenanceDataReadFactory implements Factory<ByteDataListener> {

   private final ServiceModule module;
   private final Provider<DataModel> dataModelProvider;
   private final Provider<MaintenanceResponseParser> parserProvider;

   /**
    * provider is the DataModel source and provider2 the parser source.
    */
   public MaintenanceDataReadFactory(ServiceModule module, Provider<DataModel> provider, Provider<MaintenanceResponseParser> provider2) {
      this.module = module;
      this.dataModelProvider = provider;
      this.parserProvider = provider2;
   }

   public static MaintenanceDataReadFactory create(
      ServiceModule module, Provider<DataModel> provider, Provider<MaintenanceResponseParser> provider2) {
      return new MaintenanceDataReadFactory(module, provider, provider2);
   }

   public static ByteDataListener provideMaintenanceDataRead(ServiceModule module, DataModel dataModel, MaintenanceResponseParser parser) {
      ByteDataListener process = module.createMaintenanceDataRead(dataModel, parser);
      // Throws NullPointerException if createMaintenanceDataRead returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(process);
      return process;
   }

   @Override
   public ByteDataListener get() {
      // Providers are read left to right, DataModel before MaintenanceResponseParser, once per call.
      return provideMaintenanceDataRead(module, this.dataModelProvider.get(), this.parserProvider.get());
   }
}

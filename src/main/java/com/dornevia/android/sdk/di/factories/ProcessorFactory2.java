package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.MaintenanceDataRead;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.data.parser.DataParser;
import com.dornevia.android.sdk.device.Factory;
import javax.inject.Provider;

/**
 * Supplies MaintenanceDataRead objects built by ServiceModule.createMaintenanceDataRead from a
 * DataModel and a DataParser.
 */
public final class ProcessorFactory2 implements Factory<MaintenanceDataRead> {

   private final ServiceModule module;
   private final Provider<DataModel> dataModelProvider;
   private final Provider<DataParser> parserProvider;

   public ProcessorFactory2(ServiceModule module, Provider<DataModel> provider, Provider<DataParser> provider2) {
      this.module = module;
      this.dataModelProvider = provider;
      this.parserProvider = provider2;
   }

   public static ProcessorFactory2 create(
      ServiceModule module, Provider<DataModel> provider, Provider<DataParser> provider2) {
      return new ProcessorFactory2(module, provider, provider2);
   }

   /**
    * Static, so callers that already hold both dependencies can build the same object without
    * providers.
    */
   public static MaintenanceDataRead provideProcessor(ServiceModule module, DataModel dataModel, DataParser parser) {
      MaintenanceDataRead process = module.createMaintenanceDataRead(dataModel, parser);
      dagger.internal.Preconditions.checkNotNullFromProvides(process);
      return process;
   }

   @Override
   public MaintenanceDataRead get() {
      // Providers are read left to right, DataModel before DataParser, once per call.
      return provideProcessor(module, this.dataModelProvider.get(), this.parserProvider.get());
   }
}

/*
 * Builds a CharacteristicFactory for dependency injection. It takes the current values of four
 * providers and passes them, with the held ServiceModule, to the module's factory method. The
 * constructor and create() only store the module and providers; nothing is resolved until get()
 * runs. The static provideCharacteristicFactory then does the building and rejects a null result.
 * That static method can also be called directly by code that already holds the four inputs.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a CharacteristicFactory made by ServiceModule.createCharacteristicReadFactory from a
 * DataModel, a DeviceListener, an FirmwareConfiguration and a ByteDataListener.
 */
public final class CharacteristicFactoryFactory implements Factory<CharacteristicFactory> {

   /**
    * The module whose createCharacteristicReadFactory does the real construction; it is kept and
    * reused by every later get().
    */
   private final ServiceModule module;
   private final Provider<DataModel> dataModelProvider;
   private final Provider<DeviceListener> deviceListenerProvider;
   private final Provider<FirmwareConfiguration> configProvider;
   /**
    * The ByteDataListener comes from its own provider, so each get() receives whatever that
    * provider returns at that moment.
    */
   private final Provider<ByteDataListener> processorProvider;

   public CharacteristicFactoryFactory(
      ServiceModule module,
      Provider<DataModel> dataModelProvider,
      Provider<DeviceListener> deviceListenerProvider,
      Provider<FirmwareConfiguration> configProvider,
      Provider<ByteDataListener> processorProvider) {
      this.module = module;
      this.dataModelProvider = dataModelProvider;
      this.deviceListenerProvider = deviceListenerProvider;
      this.configProvider = configProvider;
      this.processorProvider = processorProvider;
   }

   /**
    * Static counterpart of the constructor that forwards all five arguments unchanged.
    */
   public static CharacteristicFactoryFactory create(
      ServiceModule module,
      Provider<DataModel> dataModelProvider,
      Provider<DeviceListener> deviceListenerProvider,
      Provider<FirmwareConfiguration> configProvider,
      Provider<ByteDataListener> processorProvider) {
      return new CharacteristicFactoryFactory(
         module, dataModelProvider, deviceListenerProvider, configProvider, processorProvider);
   }

   public static CharacteristicFactory provideCharacteristicFactory(
      ServiceModule module,
      DataModel dataModel,
      DeviceListener deviceListener,
      FirmwareConfiguration config,
      ByteDataListener processor) {
      CharacteristicFactory factory =
         module.createCharacteristicReadFactory(dataModel, deviceListener, config, processor);
      // Dagger's check throws NullPointerException when the module method returns null, so callers
      // of this method never receive null.
      dagger.internal.Preconditions.checkNotNullFromProvides(factory);
      return factory;
   }

   @Override
   public CharacteristicFactory get() {
      // Java evaluates these arguments left to right, so the providers are queried in field order
      // with one get() each per call; a provider that throws stops the build before
      // createCharacteristicReadFactory runs.
      return provideCharacteristicFactory(
         module,
         this.dataModelProvider.get(),
         this.deviceListenerProvider.get(),
         this.configProvider.get(),
         this.processorProvider.get());
   }
}

/*
 * Wires six providers and a ServiceModule into a ConnectionEstablisher.Factory for dependency
 * injection. The constructor and create() only record the providers. get() pulls one value from
 * each, in the order session, listener, characteristic factory, data model, request set factory,
 * predicate, and hands them to the static provideFactory. That method delegates to
 * createConnectionEstablisher and turns a null result into a NullPointerException, so the injected
 * value is non-null. Because values are fetched at get() time, a provider that yields a different
 * object on each call gives each produced factory its own set of inputs.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.RequestSet;
import com.dornevia.android.sdk.ble.DeviceSession;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a ConnectionEstablisher.Factory through ServiceModule.createConnectionEstablisher, using a
 * session, a listener, a characteristic factory, a data model, a request set factory and a
 * predicate.
 */
public final class ConnectionEstablisherFactory implements Factory<ConnectionEstablisher.Factory> {

   private final ServiceModule module;
   /**
    * Inputs are held as typed providers rather than values, so nothing is resolved until get().
    */
   private final Provider<DeviceSession> deviceSessionProvider;
   private final Provider<DeviceListener> deviceListenerProvider;
   private final Provider<CharacteristicFactory> characteristicFactoryProvider;
   private final Provider<DataModel> dataModelProvider;
   private final Provider<RequestSet.RequestSetFactory> requestSetFactoryProvider;
   private final Provider<DeviceInitPredicate> predicateProvider;

   public ConnectionEstablisherFactory(
      ServiceModule module,
      Provider<DeviceSession> deviceSessionProvider,
      Provider<DeviceListener> deviceListenerProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<DataModel> dataModelProvider,
      Provider<RequestSet.RequestSetFactory> requestSetFactoryProvider,
      Provider<DeviceInitPredicate> predicateProvider) {
      this.module = module;
      this.deviceSessionProvider = deviceSessionProvider;
      this.deviceListenerProvider = deviceListenerProvider;
      this.characteristicFactoryProvider = characteristicFactoryProvider;
      this.dataModelProvider = dataModelProvider;
      this.requestSetFactoryProvider = requestSetFactoryProvider;
      this.predicateProvider = predicateProvider;
   }

   /**
    * Static counterpart of the constructor that forwards all seven arguments unchanged.
    */
   public static ConnectionEstablisherFactory create(
      ServiceModule module,
      Provider<DeviceSession> deviceSessionProvider,
      Provider<DeviceListener> deviceListenerProvider,
      Provider<CharacteristicFactory> characteristicFactoryProvider,
      Provider<DataModel> dataModelProvider,
      Provider<RequestSet.RequestSetFactory> requestSetFactoryProvider,
      Provider<DeviceInitPredicate> predicateProvider) {
      return new ConnectionEstablisherFactory(
         module,
         deviceSessionProvider,
         deviceListenerProvider,
         characteristicFactoryProvider,
         dataModelProvider,
         requestSetFactoryProvider,
         predicateProvider);
   }

   /**
    * Usable directly with already resolved values. The module receives the remaining arguments in
    * this same order; the module itself is the call target, not an argument.
    */
   public static ConnectionEstablisher.Factory provideFactory(
      ServiceModule module,
      DeviceSession deviceSession,
      DeviceListener deviceListener,
      CharacteristicFactory characteristicFactory,
      DataModel dataModel,
      RequestSet.RequestSetFactory requestSetFactory,
      DeviceInitPredicate predicate) {
      ConnectionEstablisher.Factory establisher =
         module.createConnectionEstablisher(
            deviceSession, deviceListener, characteristicFactory, dataModel, requestSetFactory, predicate);
      // Guarantees a non-null result by throwing NullPointerException when
      // createConnectionEstablisher returns null.
      dagger.internal.Preconditions.checkNotNullFromProvides(establisher);
      return establisher;
   }

   @Override
   public ConnectionEstablisher.Factory get() {
      // Arguments are evaluated left to right, so the providers are consulted in field order, and
      // an exception from one leaves the later ones uncalled and no establisher factory built.
      return provideFactory(
         module,
         deviceSessionProvider.get(),
         deviceListenerProvider.get(),
         characteristicFactoryProvider.get(),
         dataModelProvider.get(),
         requestSetFactoryProvider.get(),
         predicateProvider.get());
   }
}

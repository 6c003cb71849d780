/*
 * Supplies ConnectionEstablisher.Factory objects to Dagger. It takes one value from each of five
 * providers and hands them, together with the SdkModule, to the module's provideChannel method.
 * Wiring code gets an instance through create, and Dagger calls get() once per request. The static
 * provideChannel can also be called directly with arguments already in hand. The class keeps no
 * built object, so every get() call runs the module method again.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.RequestSet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a connection establisher factory via SdkModule. It is
 * used for creating objects of type ConnectionEstablisher.Factory from providers of all its dependencies.
 */

public final class ChannelFactory implements Factory<ConnectionEstablisher.Factory> {

  /**
   * The module whose provideChannel does the actual construction. It is set once and used on every
   * get() call.
   */
  private final SdkModule module;

  private final Provider<DeviceSession> controllerProvider;

  private final Provider<DeviceListener> sessionProvider;

  private final Provider<CharacteristicFactory> profileProvider;

  private final Provider<DeviceInitPredicate> holderProvider;

  private final Provider<RequestSet.RequestSetFactory> handlerProvider;

  public ChannelFactory(
      SdkModule module,
      Provider<DeviceSession> controllerProvider,
      Provider<DeviceListener> sessionProvider,
      Provider<CharacteristicFactory> profileProvider,
      Provider<DeviceInitPredicate> holderProvider,
      Provider<RequestSet.RequestSetFactory> handlerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.holderProvider = holderProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ChannelFactory create(
      SdkModule module,
      Provider<DeviceSession> controllerProvider,
      Provider<DeviceListener> sessionProvider,
      Provider<CharacteristicFactory> profileProvider,
      Provider<DeviceInitPredicate> holderProvider,
      Provider<RequestSet.RequestSetFactory> handlerProvider) {
    // Only stores the providers and calls none of them, so nothing is built until get() runs.
    return new ChannelFactory(
        module,
        controllerProvider,
        sessionProvider,
        profileProvider,
        holderProvider,
        handlerProvider);
  }

  public static ConnectionEstablisher.Factory provideChannel(
      SdkModule instance,
      DeviceSession session,
      DeviceListener session1,
      CharacteristicFactory factory,
      DeviceInitPredicate holder,
      RequestSet.RequestSetFactory factory1) {
    ConnectionEstablisher.Factory channel =
        instance.provideChannel(session, session1, factory, holder, factory1);
    // Throws NullPointerException if the module returned null, because this binding is not
    // declared nullable. The failure shows up at injection time rather than later in a caller.
    Preconditions.checkNotNullFromProvides(channel);
    return channel;
  }

  @Override
  public ConnectionEstablisher.Factory get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order. If
    // one throws, the later ones are not called and the module is never invoked.
    return provideChannel(module, controllerProvider.get(), sessionProvider.get(),
                          profileProvider.get(), holderProvider.get(), handlerProvider.get());
  }
}

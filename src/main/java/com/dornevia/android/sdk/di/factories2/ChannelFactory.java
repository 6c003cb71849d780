package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.RequestSet;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * This class is used for instantiating a connection establisher factory via SdkModule. It is
 * used for creating objects of type ConnectionEstablisher.Factory from providers of all its dependencies.
 */

public final class ChannelFactory implements c_2<ConnectionEstablisher.Factory> {

  private final SdkModule module;

  /**
   * DeviceSession, the type ControllerFactory produces. It is distinct from the DeviceListener
   * below, so swapping the two is a compile error.
   */
  private final a<DeviceSession> controllerProvider;

  /**
   * DeviceListener, the type SessionFactory produces.
   */
  private final a<DeviceListener> sessionProvider;

  private final a<CharacteristicFactory> profileProvider;

  private final a<DeviceInitPredicate> holderProvider;

  private final a<RequestSet.RequestSetFactory> handlerProvider;

  public ChannelFactory(
      SdkModule module,
      a<DeviceSession> controllerProvider,
      a<DeviceListener> sessionProvider,
      a<CharacteristicFactory> profileProvider,
      a<DeviceInitPredicate> holderProvider,
      a<RequestSet.RequestSetFactory> handlerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.holderProvider = holderProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ChannelFactory create(
      SdkModule module,
      a<DeviceSession> controllerProvider,
      a<DeviceListener> sessionProvider,
      a<CharacteristicFactory> profileProvider,
      a<DeviceInitPredicate> holderProvider,
      a<RequestSet.RequestSetFactory> handlerProvider) {
    return new ChannelFactory(
        module,
        controllerProvider,
        sessionProvider,
        profileProvider,
        holderProvider,
        handlerProvider);
  }

  /**
   * Returns a ConnectionEstablisher.Factory, not an establisher. Position binds the arguments to
   * SdkModule.provideChannel: DeviceSession, DeviceListener, CharacteristicFactory,
   * DeviceInitPredicate, RequestSetFactory.
   */
  public static ConnectionEstablisher.Factory provideChannel(
      SdkModule instance,
      DeviceSession session,
      DeviceListener session1,
      CharacteristicFactory factory,
      DeviceInitPredicate holder,
      RequestSet.RequestSetFactory factory1) {
    ConnectionEstablisher.Factory channel =
        instance.provideChannel(session, session1, factory, holder, factory1);
    // The result goes through f_2.c before it is returned.
    f_2.c(channel);
    return channel;
  }

  @Override
  public ConnectionEstablisher.Factory get() {
    // All five providers are asked again on every call, left to right.
    return provideChannel(module, controllerProvider.get(), sessionProvider.get(),
                          profileProvider.get(), holderProvider.get(), handlerProvider.get());
  }
}

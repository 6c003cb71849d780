/*
 * Builds a ConnectionEstablisher.Factory by handing five resolved dependencies to
 * SdkComponentFactory.createConnectionEstablisher. The instance holds one Provider for each
 * dependency. Each get call resolves them all and forwards them to the static provide method,
 * which does the construction. The CharacteristicFactory input is the type that
 * SessionControllerFactory2 produces.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.RequestSet;
import com.dornevia.android.sdk.device.Factory;
import d.c.Preconditions;
import e.a.Provider;

public final class ActivityFactory implements Factory<ConnectionEstablisher.Factory> {
  private final SdkComponentFactory module;

  private final Provider<DeviceSession> preferencesProvider;

  private final Provider<DeviceListener> settingsProvider;

  private final Provider<CharacteristicFactory> sessionProvider;

  private final Provider<DeviceInitPredicate> clockProvider;

  private final Provider<RequestSet.RequestSetFactory> repositoryProvider;

  public ActivityFactory(
      SdkComponentFactory module,
      Provider<DeviceSession> preferencesProvider,
      Provider<DeviceListener> settingsProvider,
      Provider<CharacteristicFactory> sessionProvider,
      Provider<DeviceInitPredicate> clockProvider,
      Provider<RequestSet.RequestSetFactory> repositoryProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only forwards to the constructor and calls get on no provider, so nothing is resolved until
   * get runs.
   */
  public static ActivityFactory create(
      SdkComponentFactory module,
      Provider<DeviceSession> preferencesProvider,
      Provider<DeviceListener> settingsProvider,
      Provider<CharacteristicFactory> sessionProvider,
      Provider<DeviceInitPredicate> clockProvider,
      Provider<RequestSet.RequestSetFactory> repositoryProvider) {
    return new ActivityFactory(
        module,
        preferencesProvider,
        settingsProvider,
        sessionProvider,
        clockProvider,
        repositoryProvider);
  }

  /**
   * Static, so code that already holds the five values can build without providers. All five
   * parameter types differ, so passing two of them in the wrong order fails to compile instead of
   * routing a dependency to the wrong place.
   */
  public static ConnectionEstablisher.Factory provide(
      SdkComponentFactory instance,
      DeviceSession prefs,
      DeviceListener settings,
      CharacteristicFactory session,
      DeviceInitPredicate clock,
      RequestSet.RequestSetFactory repository) {
    ConnectionEstablisher.Factory result =
        instance.createConnectionEstablisher(prefs, settings, session, clock, repository);
    Preconditions.c(result);
    return result;
  }

  /**
   * Java evaluates the provider calls left to right, so dependencies resolve in field order. If
   * one provider throws, the later providers and the module call are never reached. The factory
   * keeps no result between calls.
   */
  @Override
  public ConnectionEstablisher.Factory get() {
    return provide(
        module,
        preferencesProvider.get(),
        settingsProvider.get(),
        sessionProvider.get(),
        clockProvider.get(),
        repositoryProvider.get());
  }
}

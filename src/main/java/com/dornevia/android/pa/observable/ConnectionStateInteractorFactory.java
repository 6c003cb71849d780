/*
 * Dagger factory for SimpleConnectionStateInteractor. It holds only a provider for the SDK and
 * asks it for a value on each get().
 */
package com.dornevia.android.pa.observable;

import com.dornevia.android.sdk.DorneviaSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * New SimpleConnectionStateInteractor on every get(), built from whatever DorneviaSdk the provider
 * returns at that moment.
 */
public final class ConnectionStateInteractorFactory implements Factory<SimpleConnectionStateInteractor> {
  private final Provider<DorneviaSdk> dorneviaSdk;

  public ConnectionStateInteractorFactory(Provider<DorneviaSdk> dorneviaSdk) {
    this.dorneviaSdk = dorneviaSdk;
  }

  /**
   * Wraps the provider without calling it, so nothing is resolved until get().
   */
  public static ConnectionStateInteractorFactory create(Provider<DorneviaSdk> dorneviaSdk) {
    return new ConnectionStateInteractorFactory(dorneviaSdk);
  }

  /**
   * Lets code that already holds an SDK instance build the interactor without a provider.
   */
  public static SimpleConnectionStateInteractor newInstance(DorneviaSdk dorneviaSdk) {
    return new SimpleConnectionStateInteractor(dorneviaSdk);
  }

  @Override
  public SimpleConnectionStateInteractor get() {
    // The provider is called every time, so its own scoping decides whether every interactor sees
    // the same SDK.
    return newInstance(dorneviaSdk.get());
  }
}

/*
 * Dagger factory for DorneviaSdkInteractor. It keeps three providers and resolves them only when
 * get() runs, then passes the results to the constructor. The static create and newInstance give a
 * way in without an injector: create wraps providers, and newInstance takes ready objects.
 */
package com.dornevia.android.pa.observable;

import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.connection.ConnectionEventMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new DorneviaSdkInteractor on every get(); sharing one needs scoping outside this class.
 */
public final class DorneviaSdkInteractorFactory implements Factory<DorneviaSdkInteractor> {
  /**
   * Providers are stored rather than values, so each get() can receive whatever the bindings
   * supply at that moment.
   */
  private final Provider<DorneviaSdk> dorneviaSdk;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwner;

  private final Provider<ConnectionEventMapper> connectionEventMapper;

  public DorneviaSdkInteractorFactory(
      Provider<DorneviaSdk> dorneviaSdk,
      Provider<CoroutineScopeOwner> coroutineScopeOwner,
      Provider<ConnectionEventMapper> connectionEventMapper) {
    this.dorneviaSdk = dorneviaSdk;
    this.coroutineScopeOwner = coroutineScopeOwner;
    this.connectionEventMapper = connectionEventMapper;
  }

  /**
   * Only wraps the three providers and calls none of them, so building the factory causes no SDK
   * or coroutine setup.
   */
  public static DorneviaSdkInteractorFactory create(
      Provider<DorneviaSdk> dorneviaSdk,
      Provider<CoroutineScopeOwner> coroutineScopeOwner,
      Provider<ConnectionEventMapper> connectionEventMapper) {
    return new DorneviaSdkInteractorFactory(dorneviaSdk, coroutineScopeOwner, connectionEventMapper);
  }

  /**
   * Arguments go to the constructor in the same order, so changing that signature means changing
   * this call and get() together.
   */
  public static DorneviaSdkInteractor newInstance(
      DorneviaSdk dorneviaSdk,
      CoroutineScopeOwner coroutineScopeOwner,
      ConnectionEventMapper connectionEventMapper) {
    return new DorneviaSdkInteractor(dorneviaSdk, coroutineScopeOwner, connectionEventMapper);
  }

  @Override
  public DorneviaSdkInteractor get() {
    // Resolves the providers left to right (SDK, scope owner, event mapper), once each per call,
    // and passes them straight on.
    return newInstance(dorneviaSdk.get(), coroutineScopeOwner.get(), connectionEventMapper.get());
  }
}

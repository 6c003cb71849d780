package com.dornevia.android.sdk.ble.gatt;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider class that assists in creating an instance of 
 * ResponseHandlerFactory, leveraging dependency injection for the 
 * CoroutineScopeOwner dependency. 
 * This class implements factory pattern and acts as a wrapper 
 * for dependency injection framework-specific code.
 */
public final class ControllerProvider implements Factory<ResponseHandlerFactory> {
  private final Provider<CoroutineScopeOwner> source;

  public ControllerProvider(Provider<CoroutineScopeOwner> sourceProvider) {
    this.source = sourceProvider;
  }

  @Override
  public ResponseHandlerFactory get() {
    // Every get() resolves the scope owner again and builds a new ResponseHandlerFactory. This
    // class keeps no instance between calls.
    return newInstance(this.source.get());
  }

  public static ControllerProvider create(Provider<CoroutineScopeOwner> sourceProvider) {
    return new ControllerProvider(sourceProvider);
  }

  /**
   * Static entry point for callers that already hold a CoroutineScopeOwner.
   */
  public static ResponseHandlerFactory newInstance(CoroutineScopeOwner scopeOwner) {
    return new ResponseHandlerFactory(scopeOwner);
  }
}

package com.dornevia.android.sdk.ble.gatt;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provider class that assists in creating an instance of 
 * DebouncedRequestTracker, leveraging dependency injection for the 
 * CoroutineScopeOwner dependency. 
 * This class implements factory pattern and acts as a wrapper 
 * for dependency injection framework-specific code.
 */
public final class ServiceProvider implements Factory<DebouncedRequestTracker> {
  private final Provider<CoroutineScopeOwner> source;

  public ServiceProvider(Provider<CoroutineScopeOwner> sourceProvider) {
    this.source = sourceProvider;
  }

  @Override
  public DebouncedRequestTracker get() {
    // Every get() resolves the scope owner again and builds a new DebouncedRequestTracker. This
    // class keeps no instance between calls.
    return newInstance(this.source.get());
  }

  public static ServiceProvider create(Provider<CoroutineScopeOwner> sourceProvider) {
    return new ServiceProvider(sourceProvider);
  }

  /**
   * Static entry point for callers that already hold a CoroutineScopeOwner.
   */
  public static DebouncedRequestTracker newInstance(CoroutineScopeOwner scopeOwner) {
    return new DebouncedRequestTracker(scopeOwner);
  }
}

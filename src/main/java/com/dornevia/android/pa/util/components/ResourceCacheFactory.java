package com.dornevia.android.pa.util.components;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

public final class ResourceCacheFactory implements Factory<ResourceCache> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScopeOwner> servicesProvider;

  public ResourceCacheFactory(Provider<Context> contextProvider, Provider<CoroutineScopeOwner> servicesProvider) {
    this.contextProvider = contextProvider;
    this.servicesProvider = servicesProvider;
  }

  public static ResourceCacheFactory create(Provider<Context> contextProvider, Provider<CoroutineScopeOwner> servicesProvider) {
    return new ResourceCacheFactory(contextProvider, servicesProvider);
  }

  /**
   * Static, so a caller holding both values can build a ResourceCache without a factory instance.
   */
  public static ResourceCache newInstance(Context context, CoroutineScopeOwner coroutineScopeOwner) {
    return new ResourceCache(context, coroutineScopeOwner);
  }

  @Override
  public ResourceCache get() {
    // Each call fetches the Context and CoroutineScopeOwner again and builds a new ResourceCache.
    // No instance is kept.
    return newInstance(contextProvider.get(), servicesProvider.get());
  }
}

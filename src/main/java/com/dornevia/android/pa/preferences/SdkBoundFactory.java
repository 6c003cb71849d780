/*
 * A Dagger factory that produces a DemoMapCache from a Toggle. On each call, get resolves the
 * Toggle provider and wraps the result in a new cache.
 */
package com.dornevia.android.pa.preferences;

import com.dornevia.android.sdk.Toggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkBoundFactory implements Factory<DemoMapCache> {
  private final Provider<Toggle> sdkProvider;

  public SdkBoundFactory(Provider<Toggle> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static SdkBoundFactory create(Provider<Toggle> sdkProvider) {
    return new SdkBoundFactory(sdkProvider);
  }

  public static DemoMapCache newInstance(Toggle sdk) {
    return new DemoMapCache(sdk);
  }

  @Override
  public DemoMapCache get() {
    // Nothing is cached here, so two get calls return two separate DemoMapCache objects.
    return newInstance(sdkProvider.get());
  }
}

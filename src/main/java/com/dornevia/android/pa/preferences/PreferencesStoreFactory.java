/*
 * Builds an AppPreferences from an SDK preferences provider and an Android SharedPreferences. The
 * get method pulls one value from each provider and passes both, in constructor order, to
 * newInstance, which constructs a new object on every call.
 */
package com.dornevia.android.pa.preferences;

import android.content.SharedPreferences;

import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<AppPreferences> {
  private final Provider<SharedPreferencesProvider> sdkProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferencesStoreFactory(Provider<SharedPreferencesProvider> sdkProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sdkProvider = sdkProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStoreFactory create(Provider<SharedPreferencesProvider> sdkProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesStoreFactory(sdkProvider, preferencesProvider);
  }

  /**
   * Lets code that already holds both values build an AppPreferences directly, without going
   * through providers.
   */
  public static AppPreferences newInstance(SharedPreferencesProvider sdk,
      SharedPreferences preferences) {
    return new AppPreferences(sdk, preferences);
  }

  @Override
  public AppPreferences get() {
    // The providers are queried on every get call, not when the factory is built, so their values
    // are resolved lazily.
    return newInstance(sdkProvider.get(), preferencesProvider.get());
  }
}

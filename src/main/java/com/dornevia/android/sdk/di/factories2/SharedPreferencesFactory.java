/*
 * Provides the app SharedPreferences by passing a Context from its provider to
 * SharedPreferencesModule.provideAppPreferences, and each get() repeats that call. The module
 * decides which preferences file and mode are used.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(SharedPreferencesModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Proxies {@link SharedPreferencesModule#provideAppPreferences(Context)}.
   */
  public static SharedPreferences proxyProvideSharedPreferences(SharedPreferencesModule instance, Context context) {
    // A null SharedPreferences from the module is rejected with NullPointerException, so injected
    // preferences are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched from its provider again on every call rather than kept in a field.
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }
}

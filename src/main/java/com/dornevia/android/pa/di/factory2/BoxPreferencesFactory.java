/*
 * Builds BoxPreferences through AppModule.provideBoxPreferences with a Context taken from
 * contextProvider at each get(). The factory keeps no value, so every get() calls the module again
 * and may return a new object unless the module itself reuses one.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.sdk.firmware.BoxPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxPreferencesFactory implements Factory<BoxPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public BoxPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BoxPreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new BoxPreferencesFactory(module, contextProvider);
  }

  public static BoxPreferences provide(AppModule instance, Context context) {
    BoxPreferences preferences = instance.provideBoxPreferences(context);
    // Rejects a null from the module with NullPointerException rather than handing it to the
    // caller.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }

  @Override
  public BoxPreferences get() {
    return provide(module, contextProvider.get());
  }
}

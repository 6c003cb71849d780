/*
 * Supplies a String from AppModule.provideLauncherName for a Context, fetched from the provider on
 * each get(). The result is null-checked before it is returned and is not cached.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;

public final class ProvideLauncherNameFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideLauncherNameFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideLauncherName(module, contextProvider.get());
  }

  public static ProvideLauncherNameFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideLauncherNameFactory(module, contextProvider);
  }

  /**
   * Static form that takes the module and Context directly. A null name from the module throws
   * NullPointerException rather than being returned.
   */
  public static String provideLauncherName(AppModule instance, Context context) {
    String name = instance.provideLauncherName(context);
    Preconditions.checkNotNullFromProvides(name);
    return name;
  }
}

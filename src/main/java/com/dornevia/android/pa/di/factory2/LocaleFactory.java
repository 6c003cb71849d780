/*
 * Returns the Locale that AppModule.provideLocale derives from the Context supplied by
 * contextProvider. The module is called afresh on each get(), and nothing is stored in the
 * factory. LanguageTagFactory asks the same module for a String instead.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class LocaleFactory implements Factory<Locale> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocaleFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocaleFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LocaleFactory(module, contextProvider);
  }

  public static Locale provide(AppModule instance, Context context) {
    Locale locale = instance.provideLocale(context);
    // A null Locale from the module throws NullPointerException.
    Preconditions.checkNotNullFromProvides(locale);
    return locale;
  }

  @Override
  public Locale get() {
    return provide(module, contextProvider.get());
  }
}

/*
 * Produces a language tag String from AppModule.provideLanguageTag for the Context that
 * contextProvider gives. Each get() reads the Context and calls the module again, so no tag is
 * cached here.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageTagFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LanguageTagFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LanguageTagFactory create(AppModule module, Provider<Context> contextProvider) {
    return new LanguageTagFactory(module, contextProvider);
  }

  public static String provide(AppModule instance, Context context) {
    String languageTag = instance.provideLanguageTag(context);
    // An empty string passes; only null is rejected, with NullPointerException.
    Preconditions.checkNotNullFromProvides(languageTag);
    return languageTag;
  }

  @Override
  public String get() {
    return provide(module, contextProvider.get());
  }
}

package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import android.content.Context;

public final class ProvideAppNameFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideAppNameFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideAppName(module, contextProvider.get());
  }

  public static ProvideAppNameFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideAppNameFactory(module, contextProvider);
  }

  public static String provideAppName(AppModule instance, Context context) {
    String name = instance.provideLauncherName(context);
    Preconditions.checkNotNullFromProvides(name);
    return name;
  }
}

package com.dornevia.android.pa.di.factory2;

import android.content.Context;

public final class ProvideAppNameFactory implements d.c.c_2<String> {
  private final AppModule module;

  private final e.a.a<Context> contextProvider;

  public ProvideAppNameFactory(AppModule module, e.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideAppName(module, contextProvider.get());
  }

  public static ProvideAppNameFactory create(AppModule module, e.a.a<Context> contextProvider) {
    return new ProvideAppNameFactory(module, contextProvider);
  }

  public static String provideAppName(AppModule instance, Context context) {
    String name = instance.provideLauncherName(context);
    d.c.f_2.c(name);
    return name;
  }
}

package com.dornevia.android.pa.di.factory2;

public final class ProvideNavigatorFactory implements d.c.c_2<f.i0.a> {
  private final UiModule module;

  public ProvideNavigatorFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public f.i0.a get() {
    return provideNavigator(module);
  }

  public static ProvideNavigatorFactory create(UiModule module) {
    return new ProvideNavigatorFactory(module);
  }

  public static f.i0.a provideNavigator(UiModule instance) {
    f.i0.a interceptor = instance.provideLoggingInterceptor();
    d.c.f_2.c(interceptor);
    return interceptor;
  }
}

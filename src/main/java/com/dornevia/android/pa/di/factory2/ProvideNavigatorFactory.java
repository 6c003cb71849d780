/*
 * Exposes UiModule.provideLoggingInterceptor as a Factory of f.i0.a. It needs no dependencies, and
 * each get() calls the module once and throws NullPointerException on a null result.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ProvideNavigatorFactory implements Factory<f.i0.a> {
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
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}

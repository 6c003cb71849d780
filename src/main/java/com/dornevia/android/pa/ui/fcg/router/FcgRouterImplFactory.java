/*
 * Supplies FcgRouterImpl objects through a single lazily held factory instance, while get() and
 * createRouter build a new router on each call.
 */
package com.dornevia.android.pa.ui.fcg.router;

import dagger.internal.Factory;
public final class FcgRouterImplFactory implements Factory<FcgRouterImpl> {
  private static final class InstanceHolder {
    private static final FcgRouterImplFactory INSTANCE = new FcgRouterImplFactory();
  }

  public static FcgRouterImplFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FcgRouterImpl createRouter() {
    return new FcgRouterImpl();
  }

  @Override
  public FcgRouterImpl get() {
    return createRouter();
  }
}

/*
 * Dagger factory for SplashRouterImpl, which has no dependencies, so each get just constructs a
 * new router through newInstance.
 */
package com.dornevia.android.pa.router.splash;

import dagger.internal.Factory;

public final class SplashRouterImpl_Factory implements Factory<SplashRouterImpl> {
  @Override
  public SplashRouterImpl get() {
    return newInstance();
  }

  public static SplashRouterImpl_Factory create() {
    // Hands back one shared factory, created lazily by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static SplashRouterImpl newInstance() {
    return new SplashRouterImpl();
  }

  private static final class InstanceHolder {
    private static final SplashRouterImpl_Factory INSTANCE = new SplashRouterImpl_Factory();
  }
}

package com.dornevia.android.pa.router.fixme;

import dagger.internal.Factory;

public final class FixMeRouterImpl_Factory implements Factory<FixMeRouterImpl> {
  @Override
  public FixMeRouterImpl get() {
    return newInstance();
  }

  public static FixMeRouterImpl_Factory create() {
    // All callers share this one lazily created factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static FixMeRouterImpl newInstance() {
    return new FixMeRouterImpl();
  }

  private static final class InstanceHolder {
    private static final FixMeRouterImpl_Factory INSTANCE = new FixMeRouterImpl_Factory();
  }
}

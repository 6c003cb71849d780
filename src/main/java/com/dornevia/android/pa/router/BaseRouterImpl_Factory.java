/*
 * Dagger factory that produces a new BaseRouterImpl on each get(). Here create() returns a single
 * shared factory, held by a holder class that is loaded on first access, rather than a new
 * factory.
 */
package com.dornevia.android.pa.router;

import dagger.internal.Factory;

public final class BaseRouterImpl_Factory implements Factory<BaseRouterImpl> {
    @Override
    public BaseRouterImpl get() {
        return newInstance();
    }

    public static BaseRouterImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BaseRouterImpl newInstance() {
        return new BaseRouterImpl();
    }

    private static final class InstanceHolder {
        private static final BaseRouterImpl_Factory INSTANCE = new BaseRouterImpl_Factory();
    }
}

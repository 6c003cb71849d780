/*
 * Dagger factory that yields a new ResultRouterImpl on each get(). The factory itself is one
 * shared instance, created by the holder class on the first getInstance() call.
 */
package com.dornevia.android.pa.iptag;

import dagger.internal.Factory;

public final class IpTagFactory implements Factory<ResultRouterImpl> {
    @Override
    public ResultRouterImpl get() {
        return newInstance();
    }

    public static IpTagFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ResultRouterImpl newInstance() {
        return new ResultRouterImpl();
    }

    private static final class InstanceHolder {
        private static final IpTagFactory INSTANCE = new IpTagFactory();
    }
}

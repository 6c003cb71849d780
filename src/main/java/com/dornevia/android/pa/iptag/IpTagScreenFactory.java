/*
 * Dagger factory that returns a new IpTagRouterImpl on every get() and needs no dependencies.
 * getInstance() hands out a single factory, built once when the holder class first loads.
 */
package com.dornevia.android.pa.iptag;

import dagger.internal.Factory;

public final class IpTagScreenFactory implements Factory<IpTagRouterImpl> {
    @Override
    public IpTagRouterImpl get() {
        return newInstance();
    }

    public static IpTagScreenFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static IpTagRouterImpl newInstance() {
        return new IpTagRouterImpl();
    }

    private static final class InstanceHolder {
        private static final IpTagScreenFactory INSTANCE = new IpTagScreenFactory();
    }
}

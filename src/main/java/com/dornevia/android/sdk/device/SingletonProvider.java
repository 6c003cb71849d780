/*
 * Dagger Factory for DefaultRequestSetFactory; the provider is one shared instance, yet each get
 * builds a new factory.
 */
package com.dornevia.android.sdk.device;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<DefaultRequestSetFactory> {

    /**
     * The nested holder defers creating INSTANCE until getInstance first runs.
     */
    private static final class Holder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public DefaultRequestSetFactory get() {
        return newFactory();
    }

    public static DefaultRequestSetFactory newFactory() {
        return new DefaultRequestSetFactory();
    }

}

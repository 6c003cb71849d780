/*
 * Dagger factory that builds a BleSocketFactoryImpl from an injected Context. get() pulls the
 * context from its provider and passes it to newInstance, which calls the constructor directly.
 */
package com.dornevia.android.sdk.ble.emulated;

import android.content.Context;

public final class ConnectionHelperFactory implements dagger.internal.Factory<BleSocketFactoryImpl> {
    private final javax.inject.Provider<Context> contextProvider;

    public ConnectionHelperFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectionHelperFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ConnectionHelperFactory(contextProvider);
    }

    public static BleSocketFactoryImpl newInstance(Context context) {
        return new BleSocketFactoryImpl(context);
    }

    @Override
    public BleSocketFactoryImpl get() {
        // Each call asks the provider again and constructs a new object, because nothing is cached
        // in this factory.
        return newInstance(contextProvider.get());
    }
}

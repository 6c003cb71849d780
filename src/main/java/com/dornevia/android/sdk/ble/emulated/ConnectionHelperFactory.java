package com.dornevia.android.sdk.ble.emulated;

import android.content.Context;

/**
 * Builds a BleSocketFactoryImpl from a context provider.
 */
public final class ConnectionHelperFactory implements d.c.c_2<BleSocketFactoryImpl> {
    private final e.a.a<Context> contextProvider;

    public ConnectionHelperFactory(e.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectionHelperFactory create(e.a.a<Context> contextProvider) {
        return new ConnectionHelperFactory(contextProvider);
    }

    public static BleSocketFactoryImpl newInstance(Context context) {
        return new BleSocketFactoryImpl(context);
    }

    @Override
    public BleSocketFactoryImpl get() {
        // Reads the context and creates a new BleSocketFactoryImpl on every call; nothing is
        // cached here.
        return newInstance(contextProvider.get());
    }
}

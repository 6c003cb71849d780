/*
 * Dagger factory for BondReceiverFactory, built from an Android Context and a CoroutineScopeOwner.
 * create stores the two providers, and get() resolves them on each call. newInstance passes the
 * values straight to the BondReceiverFactory constructor.
 */
package com.dornevia.android.sdk.connection.factory.storage;

import android.content.Context;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

public final class ConnectionStorageFactory implements dagger.internal.Factory<BondReceiverFactory> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<CoroutineScopeOwner> coroutineProvider;

    public ConnectionStorageFactory(javax.inject.Provider<Context> contextProvider,
                                    javax.inject.Provider<CoroutineScopeOwner> coroutineProvider) {
        this.contextProvider = contextProvider;
        this.coroutineProvider = coroutineProvider;
    }

    public static ConnectionStorageFactory create(javax.inject.Provider<Context> contextProvider,
                                                  javax.inject.Provider<CoroutineScopeOwner> coroutineProvider) {
        return new ConnectionStorageFactory(contextProvider, coroutineProvider);
    }

    /**
     * Usable without providers when the caller already holds both dependencies.
     */
    public static BondReceiverFactory newInstance(Context context,
                                                  CoroutineScopeOwner coroutineProvider) {
        return new BondReceiverFactory(context, coroutineProvider);
    }

    @Override
    public BondReceiverFactory get() {
        // The context is fetched before the coroutine owner, and a new BondReceiverFactory is
        // built on every call rather than reused.
        return newInstance(contextProvider.get(), coroutineProvider.get());
    }
}

/*
 * Dagger factory that obtains the CoroutineScopeOwner from CommonModule.provideCoroutineProvider
 * and checks that it is not null before returning it.
 */
package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

public final class CoroutineProviderFactory implements dagger.internal.Factory<CoroutineScopeOwner> {
    private final CommonModule config;

    public CoroutineProviderFactory(CommonModule config) {
        this.config = config;
    }

    public static CoroutineProviderFactory create(CommonModule config) {
        return new CoroutineProviderFactory(config);
    }

    public static CoroutineScopeOwner provideCoroutineProvider(CommonModule config) {
        CoroutineScopeOwner coroutineProvider = config.provideCoroutineProvider();
        // Null from the module throws a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(coroutineProvider);
        return coroutineProvider;
    }

    @Override
    public CoroutineScopeOwner get() {
        // No provider is involved, so each call goes straight to the module, and whether the owner
        // is shared depends on the module.
        return provideCoroutineProvider(config);
    }
}

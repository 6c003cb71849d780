package com.dornevia.android.pa.di.factory2;

import android.content.Context;

import com.dornevia.android.pa.consent.api.client.NetworkCheckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that produces a NetworkCheckInterceptor from UiModule, fetching the Context from
 * its provider only when get is called.
 */
public final class ContextProviderFactory implements Factory<NetworkCheckInterceptor> {
    private final UiModule module;
    private final Provider<Context> contextProvider;

    public ContextProviderFactory(UiModule networkModule, Provider<Context> provider) {
        module = networkModule;
        contextProvider = provider;
    }

    public static ContextProviderFactory create(UiModule networkModule, Provider<Context> provider) {
        return new ContextProviderFactory(networkModule, provider);
    }

    /**
     * Delegates to provideInternetConnectionInterceptor and passes its result through
     * Preconditions.c before returning it.
     */
    public static NetworkCheckInterceptor provideContextBound(UiModule networkModule, Context context) {
        NetworkCheckInterceptor networkCheckInterceptor = networkModule.provideInternetConnectionInterceptor(context);
        Preconditions.checkNotNullFromProvides(networkCheckInterceptor);
        return networkCheckInterceptor;
    }

    /**
     * Every call fetches a Context and builds a new interceptor.
     */
    @Override
    public NetworkCheckInterceptor get() {
        return provideContextBound(module, contextProvider.get());
    }
}

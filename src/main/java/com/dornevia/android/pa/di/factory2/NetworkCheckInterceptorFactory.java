/*
 * Dagger factory that binds NetworkCheckInterceptor to
 * UiModule.provideInternetConnectionInterceptor, with create, get and the static provide method as
 * entry points.
 */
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
public final class NetworkCheckInterceptorFactory implements Factory<NetworkCheckInterceptor> {
    private final UiModule module;
    private final Provider<Context> contextProvider;

    public NetworkCheckInterceptorFactory(UiModule networkModule, Provider<Context> provider) {
        module = networkModule;
        contextProvider = provider;
    }

    public static NetworkCheckInterceptorFactory create(UiModule networkModule, Provider<Context> provider) {
        return new NetworkCheckInterceptorFactory(networkModule, provider);
    }

    /**
     * Static so that a component that already has a module and a Context can get the interceptor
     * without building the factory.
     */
    public static NetworkCheckInterceptor provideNetworkCheckInterceptor(UiModule networkModule, Context context) {
        NetworkCheckInterceptor networkCheckInterceptor = networkModule.provideInternetConnectionInterceptor(context);
        // A null return from the module method fails here with a NullPointerException rather than
        // being injected.
        Preconditions.checkNotNullFromProvides(networkCheckInterceptor);
        return networkCheckInterceptor;
    }

    @Override
    public NetworkCheckInterceptor get() {
        // Nothing is cached in this class, so each get fetches a Context and calls the module
        // method again.
        return provideNetworkCheckInterceptor(module, contextProvider.get());
    }
}

/*
 * Dagger factory that builds the Handler by giving the injected Context to
 * CommonModule.provideMainHandler and checking that the result is not null.
 */
package com.dornevia.android.sdk.di.module;

import android.content.Context;
import android.os.Handler;

public final class HandlerFactory implements dagger.internal.Factory<Handler> {
    private final CommonModule config;

    private final javax.inject.Provider<Context> contextProvider;

    public HandlerFactory(CommonModule config, javax.inject.Provider<Context> contextProvider) {
        this.config = config;
        this.contextProvider = contextProvider;
    }

    public static HandlerFactory create(CommonModule config, javax.inject.Provider<Context> contextProvider) {
        return new HandlerFactory(config, contextProvider);
    }

    public static Handler provideHandler(CommonModule config, Context context) {
        Handler handler = config.provideMainHandler(context);
        // A null handler from the module throws a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(handler);
        return handler;
    }

    @Override
    public Handler get() {
        // On each call the context is resolved from its provider before the module is asked.
        return provideHandler(config, contextProvider.get());
    }
}

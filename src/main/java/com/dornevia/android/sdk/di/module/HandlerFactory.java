package com.dornevia.android.sdk.di.module;

import android.content.Context;
import android.os.Handler;

public final class HandlerFactory implements d.c.c_2<Handler> {
    private final CommonModule config;

    private final e.a.a<Context> contextProvider;

    public HandlerFactory(CommonModule config, e.a.a<Context> contextProvider) {
        this.config = config;
        this.contextProvider = contextProvider;
    }

    public static HandlerFactory create(CommonModule config, e.a.a<Context> contextProvider) {
        return new HandlerFactory(config, contextProvider);
    }

    public static Handler provideHandler(CommonModule config, Context context) {
        Handler handler = config.provideMainHandler(context);
        d.c.f_2.c(handler);
        return handler;
    }

    @Override
    public Handler get() {
        // Reads the context provider on each call and lets the module build the main handler from
        // that context.
        return provideHandler(config, contextProvider.get());
    }
}

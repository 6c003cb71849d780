/*
 * Dagger factory that returns the ExecutorService made by CommonModule.provideExecutorService
 * after a null check. get() calls the module each time and caches nothing of its own.
 */
package com.dornevia.android.sdk.di.module;

import java.util.concurrent.ExecutorService;

public final class ExecutorFactory implements dagger.internal.Factory<ExecutorService> {
    private final CommonModule config;

    public ExecutorFactory(CommonModule config) {
        this.config = config;
    }

    public static ExecutorFactory create(CommonModule config) {
        return new ExecutorFactory(config);
    }

    public static ExecutorService provideExecutor(CommonModule config) {
        ExecutorService service = config.provideExecutorService();
        // A null service raises a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public ExecutorService get() {
        return provideExecutor(config);
    }
}

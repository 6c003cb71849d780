package com.dornevia.android.sdk.di.module;

import java.util.concurrent.ExecutorService;

public final class ExecutorFactory implements d.c.c_2<ExecutorService> {
    private final CommonModule config;

    public ExecutorFactory(CommonModule config) {
        this.config = config;
    }

    public static ExecutorFactory create(CommonModule config) {
        return new ExecutorFactory(config);
    }

    public static ExecutorService provideExecutor(CommonModule config) {
        ExecutorService service = config.provideExecutorService();
        d.c.f_2.c(service);
        return service;
    }

    @Override
    public ExecutorService get() {
        // Asks the module for an executor on each call; this class keeps no reference to it.
        return provideExecutor(config);
    }
}

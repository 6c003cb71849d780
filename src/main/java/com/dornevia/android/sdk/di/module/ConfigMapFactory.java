package com.dornevia.android.sdk.di.module;

import java.util.HashMap;

public final class ConfigMapFactory implements dagger.internal.Factory<HashMap<String, Boolean>> {
    private final CommonModule config;

    public ConfigMapFactory(CommonModule config) {
        this.config = config;
    }

    public static ConfigMapFactory create(CommonModule config) {
        return new ConfigMapFactory(config);
    }

    /**
     * Takes the map from createFlagMap and passes it through a check before returning it.
     */
    public static HashMap<String, Boolean> provideMap(CommonModule config) {
        HashMap<String, Boolean> map = config.createFlagMap();
        dagger.internal.Preconditions.checkNotNullFromProvides(map);
        return map;
    }

    @Override
    public HashMap<String, Boolean> get() {
        return provideMap(config);
    }
}

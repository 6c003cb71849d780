/*
 * Supplies the flag map for injection by asking CommonModule for it on every get(); nothing is
 * cached here, so whether calls share one map depends on createFlagMap.
 */
package com.dornevia.android.sdk.di.module;

import java.util.HashMap;

public final class FlagMapFactory implements dagger.internal.Factory<HashMap<String, Boolean>> {
    private final CommonModule config;

    public FlagMapFactory(CommonModule config) {
        this.config = config;
    }

    public static FlagMapFactory create(CommonModule config) {
        return new FlagMapFactory(config);
    }

    /**
     * Takes the map from createFlagMap and passes it through a check before returning it.
     */
    public static HashMap<String, Boolean> provideFlagMap(CommonModule config) {
        HashMap<String, Boolean> map = config.createFlagMap();
        // Throws NullPointerException if the module returned null, so callers never receive a null
        // map.
        dagger.internal.Preconditions.checkNotNullFromProvides(map);
        return map;
    }

    @Override
    public HashMap<String, Boolean> get() {
        return provideFlagMap(config);
    }
}

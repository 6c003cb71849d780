/*
 * Dagger factory that supplies the List<Integer> from CommonModule.provideModelIds after a null
 * check, calling the module on every get().
 */
package com.dornevia.android.sdk.di.module;

import java.util.List;

public final class ModelIdsFactory implements dagger.internal.Factory<List<Integer>> {
    private final CommonModule config;

    public ModelIdsFactory(CommonModule config) {
        this.config = config;
    }

    public static ModelIdsFactory create(CommonModule config) {
        return new ModelIdsFactory(config);
    }

    public static List<Integer> provideModelIds(CommonModule config) {
        List<Integer> list = config.provideModelIds();
        // Null throws a NullPointerException, while an empty list passes through unchanged.
        dagger.internal.Preconditions.checkNotNullFromProvides(list);
        return list;
    }

    @Override
    public List<Integer> get() {
        return provideModelIds(config);
    }
}

/*
 * Supplies the second list of model ids for injection by calling CommonModule on each get(), with
 * no caching, copying or filtering in between.
 */
package com.dornevia.android.sdk.di.module;

import java.util.List;

public final class OtherModelIdsFactory implements dagger.internal.Factory<List<Integer>> {
    private final CommonModule config;

    public OtherModelIdsFactory(CommonModule config) {
        this.config = config;
    }

    public static OtherModelIdsFactory create(CommonModule config) {
        return new OtherModelIdsFactory(config);
    }

    public static List<Integer> provideOtherModelIds(CommonModule config) {
        // Uses provideOtherModelIds, not provideModelIds, so it stays distinct from
        // ModelIdsFactory although both yield a List<Integer>.
        List<Integer> list = config.provideOtherModelIds();
        // Throws NullPointerException when the module returns null, so a null list never reaches
        // the injection site.
        dagger.internal.Preconditions.checkNotNullFromProvides(list);
        return list;
    }

    @Override
    public List<Integer> get() {
        return provideOtherModelIds(config);
    }
}

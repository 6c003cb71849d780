package com.dornevia.android.sdk.di.module;

import java.util.List;

public final class SecondIntegerListFactory implements dagger.internal.Factory<List<Integer>> {
    private final CommonModule config;

    public SecondIntegerListFactory(CommonModule config) {
        this.config = config;
    }

    public static SecondIntegerListFactory create(CommonModule config) {
        return new SecondIntegerListFactory(config);
    }

    public static List<Integer> provideSecondIntegerList(CommonModule config) {
        // Uses provideOtherModelIds, not provideModelIds, so it stays distinct from
        // ModelIdsFactory although both yield a List<Integer>.
        List<Integer> list = config.provideOtherModelIds();
        dagger.internal.Preconditions.checkNotNullFromProvides(list);
        return list;
    }

    @Override
    public List<Integer> get() {
        return provideSecondIntegerList(config);
    }
}

package com.dornevia.android.sdk.di.module;

import java.util.List;

public final class IntegerListFactory implements dagger.internal.Factory<List<Integer>> {
    private final CommonModule config;

    public IntegerListFactory(CommonModule config) {
        this.config = config;
    }

    public static IntegerListFactory create(CommonModule config) {
        return new IntegerListFactory(config);
    }

    public static List<Integer> provideIntegerList(CommonModule config) {
        // Model ids come straight from the module; this factory neither copies nor filters the
        // list.
        List<Integer> list = config.provideModelIds();
        dagger.internal.Preconditions.checkNotNullFromProvides(list);
        return list;
    }

    @Override
    public List<Integer> get() {
        return provideIntegerList(config);
    }
}

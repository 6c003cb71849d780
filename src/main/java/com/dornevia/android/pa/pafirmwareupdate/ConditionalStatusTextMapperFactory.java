/*
 * Dagger factory that creates a ConditionalStatusTextMapper from one boolean flag. get() reads the
 * Boolean provider on every call; because newInstance takes a primitive, a null from the provider
 * fails with a NullPointerException on unboxing.
 */
package com.dornevia.android.pa.pafirmwareupdate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConditionalStatusTextMapperFactory implements Factory<ConditionalStatusTextMapper> {
    private final Provider<Boolean> flagProvider;

    public ConditionalStatusTextMapperFactory(Provider<Boolean> flagProvider) {
        this.flagProvider = flagProvider;
    }

    public static ConditionalStatusTextMapperFactory create(Provider<Boolean> flagProvider) {
        return new ConditionalStatusTextMapperFactory(flagProvider);
    }

    public static ConditionalStatusTextMapper newInstance(boolean flag) {
        return new ConditionalStatusTextMapper(flag);
    }

    @Override
    public ConditionalStatusTextMapper get() {
        return newInstance(flagProvider.get());
    }
}

package com.dornevia.android.pa.pafirmwareupdate;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConditionalStatusTextMapper from one injected Boolean. The boxed value is unboxed in
 * get(), so a null binding throws NullPointerException.
 */
public final class FirmwareUpdateStateFactory implements Factory<ConditionalStatusTextMapper> {
    private final Provider<Boolean> flagProvider;

    public FirmwareUpdateStateFactory(Provider<Boolean> flagProvider) {
        this.flagProvider = flagProvider;
    }

    public static FirmwareUpdateStateFactory create(Provider<Boolean> flagProvider) {
        return new FirmwareUpdateStateFactory(flagProvider);
    }

    public static ConditionalStatusTextMapper newInstance(boolean flag) {
        return new ConditionalStatusTextMapper(flag);
    }

    @Override
    public ConditionalStatusTextMapper get() {
        return newInstance(flagProvider.get());
    }
}

package com.dornevia.android.sdk.di.module;

public final class IntArrayFactory implements dagger.internal.Factory<int[]> {
    private final SdkModule module;

    public IntArrayFactory(SdkModule module) {
        this.module = module;
    }

    public static IntArrayFactory create(SdkModule module) {
        return new IntArrayFactory(module);
    }

    public static int[] provideIntArray(SdkModule module) {
        // Accepted models come from the module and are returned here without a copy.
        int[] models = module.provideAcceptedModels();
        dagger.internal.Preconditions.checkNotNullFromProvides(models);
        return models;
    }

    @Override
    public int[] get() {
        return provideIntArray(module);
    }
}

/*
 * Exposes the module's accepted-model int array as a Dagger Factory. get() and the static
 * provideIntArray each call provideAcceptedModels once per request.
 */
package com.dornevia.android.sdk.di.module;

public final class AcceptedModelsFactory implements dagger.internal.Factory<int[]> {
    private final SdkModule module;

    public AcceptedModelsFactory(SdkModule module) {
        this.module = module;
    }

    public static AcceptedModelsFactory create(SdkModule module) {
        return new AcceptedModelsFactory(module);
    }

    public static int[] provideIntArray(SdkModule module) {
        // Accepted models come from the module and are returned here without a copy.
        int[] models = module.provideAcceptedModels();
        // An empty array passes this check. Only a null result throws NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(models);
        return models;
    }

    @Override
    public int[] get() {
        return provideIntArray(module);
    }
}

package com.dornevia.android.pa.program2;

import com.dornevia.android.sdk.DorneviaSdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces a ResourceCacheProvider built from DorneviaSdk. A new instance is made on every get().
 */
public final class ProgramStoreFactory implements Factory<ResourceCacheProvider> {
    private final Provider<DorneviaSdk> dorneviaSdkProvider;

    public ProgramStoreFactory(Provider<DorneviaSdk> provider) {
        this.dorneviaSdkProvider = provider;
    }

    public static ProgramStoreFactory create(Provider<DorneviaSdk> provider) {
        return new ProgramStoreFactory(provider);
    }

    public static ResourceCacheProvider newInstance(DorneviaSdk dorneviaSdk) {
        return new ResourceCacheProvider(dorneviaSdk);
    }

    @Override
    public ResourceCacheProvider get() {
        // The DorneviaSdk is resolved at get() time, so nothing is captured at construction.
        return newInstance(this.dorneviaSdkProvider.get());
    }
}

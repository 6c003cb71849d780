/*
 * Dagger factory that builds a ProgramResourceFactory from five injected dependencies: a Context,
 * the DorneviaSdk, a CoroutineScopeOwner, a ResourceCacheProvider and a
 * ProgramPreferencesDaoProvider. The providers are stored at construction and resolved only inside
 * get(), which passes their values to newInstance. Callers that already hold the five objects can
 * call newInstance directly.
 */
package com.dornevia.android.pa.program2;

import android.content.Context;

import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramRepositoryFactory implements Factory<ProgramResourceFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;
    private final Provider<ProgramPreferencesDaoProvider> programPreferencesDaoProvider;
    private final Provider<ResourceCacheProvider> resourceCacheProvider;
    private final Provider<DorneviaSdk> dorneviaSdkProvider;

    /**
     * The parameter order (context, SDK, scope owner, cache provider, DAO provider) differs from
     * the field declaration order. create and newInstance take the same order as this constructor,
     * so callers must match it rather than the field list.
     */
    public ProgramRepositoryFactory(Provider<Context> provider, Provider<DorneviaSdk> provider2,
                                    Provider<CoroutineScopeOwner> provider3,
                                    Provider<ResourceCacheProvider> provider4,
                                    Provider<ProgramPreferencesDaoProvider> provider5) {
        this.contextProvider = provider;
        this.dorneviaSdkProvider = provider2;
        this.coroutineScopeOwnerProvider = provider3;
        this.resourceCacheProvider = provider4;
        this.programPreferencesDaoProvider = provider5;
    }

    public static ProgramRepositoryFactory create( Provider<Context> provider,
                                                   Provider<DorneviaSdk> provider2, Provider<CoroutineScopeOwner> provider3, Provider<ResourceCacheProvider> provider4, Provider<ProgramPreferencesDaoProvider> provider5) {
        return new ProgramRepositoryFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ProgramResourceFactory newInstance(Context context, DorneviaSdk dorneviaSdk,
                                                     CoroutineScopeOwner coroutineScopeOwner,
                                                     ResourceCacheProvider resourceCacheProvider2,
                                                     ProgramPreferencesDaoProvider programPreferencesDaoProvider2) {
        return new ProgramResourceFactory(context, dorneviaSdk, coroutineScopeOwner,
                resourceCacheProvider2, programPreferencesDaoProvider2);
    }

    /**
     * Each call resolves all five providers and builds a new ProgramResourceFactory with new, so
     * separate calls never return the same factory object.
     */
    @Override
    public ProgramResourceFactory get() {
        return newInstance(this.contextProvider.get(), this.dorneviaSdkProvider.get(),
                this.coroutineScopeOwnerProvider.get(),
                this.resourceCacheProvider.get(), this.programPreferencesDaoProvider.get());
    }
}

/*
 * Dagger factory that yields the Context by passing the SdkApplication from its provider to
 * SdkModule.provideContext. The static provideContext does the real work so it can be called with
 * plain values, and get() only resolves the application and delegates.
 */
package com.dornevia.android.sdk.di.module;

import android.content.Context;

import com.dornevia.android.sdk.di.SdkApplication;

public final class ContextFactory implements dagger.internal.Factory<Context> {
    private final SdkModule module;

    private final javax.inject.Provider<SdkApplication> configProvider;

    public ContextFactory(SdkModule module, javax.inject.Provider<SdkApplication> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static ContextFactory create(SdkModule module, javax.inject.Provider<SdkApplication> configProvider) {
        return new ContextFactory(module, configProvider);
    }

    public static Context provideContext(SdkModule module, SdkApplication config) {
        // The context comes from provideContext applied to the application, not from the application
        // object directly.
        Context context = module.provideContext(config);
        // A null context from the module throws a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        return context;
    }

    @Override
    public Context get() {
        return provideContext(module, configProvider.get());
    }
}

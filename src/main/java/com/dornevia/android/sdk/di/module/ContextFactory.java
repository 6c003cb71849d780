package com.dornevia.android.sdk.di.module;

import android.content.Context;

import com.dornevia.android.sdk.di.SdkApplication;

public final class ContextFactory implements d.c.c_2<Context> {
    private final SdkModule module;

    private final e.a.a<SdkApplication> configProvider;

    public ContextFactory(SdkModule module, e.a.a<SdkApplication> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static ContextFactory create(SdkModule module, e.a.a<SdkApplication> configProvider) {
        return new ContextFactory(module, configProvider);
    }

    public static Context provideContext(SdkModule module, SdkApplication config) {
        // The context comes from buildSdk applied to the application, not from the application
        // object directly.
        Context context = module.buildSdk(config);
        d.c.f_2.c(context);
        return context;
    }

    @Override
    public Context get() {
        return provideContext(module, configProvider.get());
    }
}

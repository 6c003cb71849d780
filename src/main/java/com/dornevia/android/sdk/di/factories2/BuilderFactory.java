package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble2.ScanResultCallback.ScanResultTransformer;
import dagger.internal.Factory;

/**
 * The only factory here with no providers, since provideBleScanResultTransformer takes no
 * arguments. Its result is the input ProviderFactory needs.
 */
public final class BuilderFactory implements Factory<ScanResultTransformer> {
    private final ServiceModule module;

    public BuilderFactory(ServiceModule module) {
        this.module = module;
    }

    public static BuilderFactory create(ServiceModule module) {
        return new BuilderFactory(module);
    }


    public static ScanResultTransformer provideBuilder(ServiceModule module) {
        ScanResultTransformer scanResultTransformer = module.provideBleScanResultTransformer();
        dagger.internal.Preconditions.checkNotNullFromProvides(scanResultTransformer);
        return scanResultTransformer;
    }

    /**
     * Even without inputs, every call makes a new module call.
     */
    @Override
    public ScanResultTransformer get() {
        return provideBuilder(module);
    }
}

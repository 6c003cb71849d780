/*
 * Supplies a ScanResultTransformer that the module builds with no inputs, so the module is the
 * only state held. get calls the static provideScanResultTransformer, which rejects a null result
 * with a NullPointerException.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble2.ScanResultCallback.ScanResultTransformer;
import dagger.internal.Factory;

public final class ScanResultTransformerFactory implements Factory<ScanResultTransformer> {
    private final ServiceModule module;

    public ScanResultTransformerFactory(ServiceModule module) {
        this.module = module;
    }

    public static ScanResultTransformerFactory create(ServiceModule module) {
        return new ScanResultTransformerFactory(module);
    }


    public static ScanResultTransformer provideScanResultTransformer(ServiceModule module) {
        ScanResultTransformer scanResultTransformer = module.provideBleScanResultTransformer();
        dagger.internal.Preconditions.checkNotNullFromProvides(scanResultTransformer);
        return scanResultTransformer;
    }

    @Override
    public ScanResultTransformer get() {
        // Calls the module again on every request, because this class caches nothing.
        return provideScanResultTransformer(module);
    }
}

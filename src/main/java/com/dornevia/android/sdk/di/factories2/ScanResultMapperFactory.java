/*
 * get() and the static provideScanResultMapper both end in a single call to
 * provideBleScanTransformer, followed by a null check. The module is the only state.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble2.ScanResultMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ScanResultMapper from PairingDatabaseModule.provideBleScanTransformer. It needs
 * nothing besides the module, so each get() depends only on that instance.
 */
public final class ScanResultMapperFactory implements Factory<ScanResultMapper> {
    private final PairingDatabaseModule module;

    public ScanResultMapperFactory(PairingDatabaseModule module) {
        this.module = module;
    }

    @Override
    public ScanResultMapper get() {
        return provideScanResultMapper(module);
    }

    public static ScanResultMapperFactory create(PairingDatabaseModule module) {
        return new ScanResultMapperFactory(module);
    }

    public static ScanResultMapper provideScanResultMapper(PairingDatabaseModule module) {
        ScanResultMapper scanResultMapper = module.provideBleScanTransformer();
        // Dagger's check throws NullPointerException if the module returns null, so get() never
        // yields null.
        Preconditions.checkNotNullFromProvides(scanResultMapper);
        return scanResultMapper;
    }
}

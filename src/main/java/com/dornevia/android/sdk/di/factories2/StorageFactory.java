package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble2.ScanResultMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ScanResultMapper from PairingDatabaseModule.provideBleScanTransformer. It needs
 * nothing besides the module, so each get() depends only on that instance.
 */
public final class StorageFactory implements Factory<ScanResultMapper> {
    private final PairingDatabaseModule module;

    public StorageFactory(PairingDatabaseModule module) {
        this.module = module;
    }

    @Override
    public ScanResultMapper get() {
        return provideStorage(module);
    }

    public static StorageFactory create(PairingDatabaseModule module) {
        return new StorageFactory(module);
    }

    public static ScanResultMapper provideStorage(PairingDatabaseModule module) {
        ScanResultMapper scanResultMapper = module.provideBleScanTransformer();
        Preconditions.checkNotNullFromProvides(scanResultMapper);
        return scanResultMapper;
    }
}

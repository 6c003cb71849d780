/*
 * Supplies a BleScanner that the module builds from a ScanResultTransformer. get reads the
 * transformer provider and passes the value to the static provideBleScanner, which calls the
 * module and throws a NullPointerException if it returns null.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble2.BleScanner;
import com.dornevia.android.sdk.ble2.ScanResultCallback.ScanResultTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the BleScanner from the ScanResultTransformer that ScanResultTransformerFactory makes.
 * ConnectionFactory then takes this BleScanner.
 */
public final class ProviderFactory implements Factory<BleScanner> {
    private final ServiceModule module;

    private final Provider<ScanResultTransformer> scanResultTransformerProvider;

    public ProviderFactory(ServiceModule module, Provider<ScanResultTransformer> scanResultTransformerProvider) {
        this.module = module;
        this.scanResultTransformerProvider = scanResultTransformerProvider;
    }

    public static ProviderFactory create(ServiceModule module, Provider<ScanResultTransformer> scanResultTransformerProvider) {
        return new ProviderFactory(module, scanResultTransformerProvider);
    }


    /**
     * Static so a caller that already has a transformer can get a scanner without creating a
     * factory.
     */
    public static BleScanner provideBleScanner(ServiceModule module, ScanResultTransformer scanResultTransformer) {
        BleScanner bleScanner = module.provideBleScanner(scanResultTransformer);
        dagger.internal.Preconditions.checkNotNullFromProvides(bleScanner);
        return bleScanner;
    }

    @Override
    public BleScanner get() {
        // The transformer is resolved anew on every call, and the module is asked for a scanner
        // each time.
        return provideBleScanner(module, scanResultTransformerProvider.get());
    }
}

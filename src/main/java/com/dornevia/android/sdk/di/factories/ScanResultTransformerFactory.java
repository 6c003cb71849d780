/*
 * Builds a ScanResultCallback.ScanResultTransformer by passing a BleSocketFactoryImpl from its
 * Provider to SdkComponentFactory.createBleScannerTransformer. get resolves the Provider, and
 * provide makes the call and rejects a null result. BleScannerFactoryFactory takes the transformer
 * along with a BleSocketFactoryImpl of its own.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble2.ScanResultCallback;
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl;
import javax.inject.Provider;

/**
 * Supplies the ScanResultCallback.ScanResultTransformer that BleScannerFactoryFactory takes as an input. It
 * is built by createBleScannerTransformer from a BleSocketFactoryImpl.
 */
public final class ScanResultTransformerFactory implements dagger.internal.Factory<ScanResultCallback.ScanResultTransformer> {
    private final SdkComponentFactory module;

    /**
     * Provider of the BleSocketFactoryImpl; BleScannerFactoryFactory holds a Provider of the same
     * type.
     */
    private final Provider<BleSocketFactoryImpl> repository;

    public ScanResultTransformerFactory(SdkComponentFactory module,
            Provider<BleSocketFactoryImpl> repository) {
        this.module = module;
        this.repository = repository;
    }

    public static ScanResultTransformerFactory create(SdkComponentFactory module,
            Provider<BleSocketFactoryImpl> repository) {
        return new ScanResultTransformerFactory(module, repository);
    }

    public static ScanResultCallback.ScanResultTransformer provide(SdkComponentFactory module,
            BleSocketFactoryImpl repository) {
        ScanResultCallback.ScanResultTransformer scanResultTransformer = module.createBleScannerTransformer(repository);
        // Raises a NullPointerException here on a null transformer.
        dagger.internal.Preconditions.checkNotNullFromProvides(scanResultTransformer);
        return scanResultTransformer;
    }

    @Override
    public ScanResultCallback.ScanResultTransformer get() {
        // Resolves the socket factory on each get, so a new transformer is built per call unless
        // this Factory is scoped.
        return provide(module, repository.get());
    }
}

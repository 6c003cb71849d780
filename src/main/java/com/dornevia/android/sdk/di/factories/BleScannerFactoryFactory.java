/*
 * Wraps SdkComponentFactory.createBleScannerFactory as a Dagger Factory. The module and five
 * Providers are held as fields. get resolves the Providers, and provide passes the values in the
 * same order to the module and checks that the result is non-null. A change to the module's
 * parameter list has to be mirrored in provide, get, create and the constructor, since all of them
 * are positional.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;
import com.dornevia.android.sdk.ble2.ScanResultCallback;
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory;
import javax.inject.Provider;

/**
 * Supplies a BleScannerFactory built from a Context, a CoroutineScopeOwner, a DeviceConfigSet, a
 * BleSocketFactoryImpl and a scan result transformer, the type ScanResultTransformerFactory supplies.
 */
public final class BleScannerFactoryFactory implements dagger.internal.Factory<BleScannerFactory> {
    private final SdkComponentFactory module;

    private final Provider<Context> context;

    private final Provider<CoroutineScopeOwner> cache;

    private final Provider<DeviceConfigSet> profile;

    private final Provider<BleSocketFactoryImpl> repository;

    /**
     * Provider of the scan result transformer. When it is bound to ScanResultTransformerFactory,
     * each resolution calls createBleScannerTransformer with a freshly resolved
     * BleSocketFactoryImpl.
     */
    private final Provider<ScanResultCallback.ScanResultTransformer> adapter;

    public BleScannerFactoryFactory(SdkComponentFactory module, Provider<Context> context,
            Provider<CoroutineScopeOwner> cache, Provider<DeviceConfigSet> profile,
            Provider<BleSocketFactoryImpl> repository,
            Provider<ScanResultCallback.ScanResultTransformer> adapter) {
        this.module = module;
        this.context = context;
        this.cache = cache;
        this.profile = profile;
        this.repository = repository;
        this.adapter = adapter;
    }

    public static BleScannerFactoryFactory create(SdkComponentFactory module, Provider<Context> context,
            Provider<CoroutineScopeOwner> cache, Provider<DeviceConfigSet> profile,
            Provider<BleSocketFactoryImpl> repository,
            Provider<ScanResultCallback.ScanResultTransformer> adapter) {
        return new BleScannerFactoryFactory(module, context, cache, profile, repository, adapter);
    }

    public static BleScannerFactory provide(SdkComponentFactory module, Context context,
            CoroutineScopeOwner cache, DeviceConfigSet profile, BleSocketFactoryImpl repository,
            ScanResultCallback.ScanResultTransformer adapter) {
        // The BleSocketFactoryImpl arrives here directly and can also reach the transformer
        // through ScanResultTransformerFactory. Whether both are the same object rests on how their Providers
        // are bound.
        BleScannerFactory bleScannerFactory =
                module.createBleScannerFactory(context, cache, profile, repository, adapter);
        // Turns a null factory from the module into a NullPointerException at the point of
        // provision.
        dagger.internal.Preconditions.checkNotNullFromProvides(bleScannerFactory);
        return bleScannerFactory;
    }

    @Override
    public BleScannerFactory get() {
        // Resolution follows the parameter list: context, cache, profile, repository, adapter.
        // Resolving adapter runs whatever its own binding does before the module is called.
        return provide(module, context.get(), cache.get(), profile.get(), repository.get(), adapter.get());
    }
}

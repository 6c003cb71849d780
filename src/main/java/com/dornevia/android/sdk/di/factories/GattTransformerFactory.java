/*
 * Supplies a BaseGattCallback.GattTransformer from SdkComponentFactory.createBleGattTransformer.
 * That method takes no inputs, so the factory holds only the module and get calls provide
 * directly.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;

public final class GattTransformerFactory implements dagger.internal.Factory<BaseGattCallback.GattTransformer> {
    private final SdkComponentFactory module;

    public GattTransformerFactory(SdkComponentFactory module) {
        this.module = module;
    }

    public static GattTransformerFactory create(SdkComponentFactory module) {
        return new GattTransformerFactory(module);
    }

    public static BaseGattCallback.GattTransformer provide(SdkComponentFactory module) {
        BaseGattCallback.GattTransformer gattTransformer = module.createBleGattTransformer();
        // Rejects a null transformer with a NullPointerException.
        dagger.internal.Preconditions.checkNotNullFromProvides(gattTransformer);
        return gattTransformer;
    }

    @Override
    public BaseGattCallback.GattTransformer get() {
        // Nothing is cached here; each get calls the module again.
        return provide(module);
    }
}

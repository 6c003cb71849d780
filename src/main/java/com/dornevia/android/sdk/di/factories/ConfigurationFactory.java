package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;

/**
 * Supplies a BaseGattCallback.GattTransformer and needs nothing but the module itself.
 */
public final class ConfigurationFactory implements dagger.internal.Factory<BaseGattCallback.GattTransformer> {
    private final SdkComponentFactory module;

    public ConfigurationFactory(SdkComponentFactory module) {
        this.module = module;
    }

    public static ConfigurationFactory create(SdkComponentFactory module) {
        return new ConfigurationFactory(module);
    }

    public static BaseGattCallback.GattTransformer provide(SdkComponentFactory module) {
        BaseGattCallback.GattTransformer gattTransformer = module.createBleGattTransformer();
        dagger.internal.Preconditions.checkNotNullFromProvides(gattTransformer);
        return gattTransformer;
    }

    @Override
    public BaseGattCallback.GattTransformer get() {
        // Calls createBleGattTransformer again on every get(). No instance is kept here.
        return provide(module);
    }
}

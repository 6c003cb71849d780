package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;

/**
 * Builds the GattTransformer from a ServiceHandler alone. ReceiverProviderFactory takes a
 * GattTransformer as input, so this type has to be obtainable before a ConnectionManager is built
 * there.
 */
public final class ConfigProviderFactory implements d.c.c_2<BaseGattCallback.GattTransformer> {
    private final DependencyFactory sdkModule;

    private final e.a.a<ServiceHandler> serviceHandler;

    public ConfigProviderFactory(DependencyFactory sdkModule, e.a.a<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider) {
        this.sdkModule = sdkModule;
        this.serviceHandler = serviceHandlerProvider;
    }

    public static ConfigProviderFactory create(DependencyFactory sdkModule, e.a.a<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider) {
        return new ConfigProviderFactory(sdkModule, serviceHandlerProvider);
    }

    public static BaseGattCallback.GattTransformer provideInstance(DependencyFactory sdkModule, ServiceHandler serviceHandler) {
        BaseGattCallback.GattTransformer proxyInstance = sdkModule.createBleGattTransformer(serviceHandler);
        d.c.f_2.c(proxyInstance);
        return proxyInstance;
    }

    @Override
    public BaseGattCallback.GattTransformer get() {
        return provideInstance(sdkModule, serviceHandler.get());
    }
}

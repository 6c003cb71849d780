/*
 * Builds a BaseGattCallback.GattTransformer for Dagger by passing a ServiceHandler to
 * DependencyFactory.createBleGattTransformer. Each get() call takes a ServiceHandler from its
 * provider and passes it, together with the module, to the static provideInstance, which refuses a
 * null result.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;

public final class ConfigProviderFactory implements dagger.internal.Factory<BaseGattCallback.GattTransformer> {
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<ServiceHandler> serviceHandler;

    public ConfigProviderFactory(DependencyFactory sdkModule, javax.inject.Provider<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider) {
        this.sdkModule = sdkModule;
        this.serviceHandler = serviceHandlerProvider;
    }

    public static ConfigProviderFactory create(DependencyFactory sdkModule, javax.inject.Provider<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider) {
        return new ConfigProviderFactory(sdkModule, serviceHandlerProvider);
    }

    public static BaseGattCallback.GattTransformer provideInstance(DependencyFactory sdkModule, ServiceHandler serviceHandler) {
        BaseGattCallback.GattTransformer proxyInstance = sdkModule.createBleGattTransformer(serviceHandler);
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so get() never hands out null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public BaseGattCallback.GattTransformer get() {
        return provideInstance(sdkModule, serviceHandler.get());
    }
}

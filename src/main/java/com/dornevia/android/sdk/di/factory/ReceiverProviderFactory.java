/*
 * Supplies a ConnectionManager to Dagger by passing a Context, a ServiceHandler, a BleScanner and
 * a GattTransformer to DependencyFactory.createBleAdapter. GattTransformer is the type
 * ConfigProviderFactory builds from a ServiceHandler. If both providers resolve to the same
 * ServiceHandler, the manager receives it twice: directly and inside the transformer. get()
 * resolves the providers in the order context, serviceHandler, bleScanner, gattTransformer, and
 * provideInstance rejects a null result.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble2.BleScanner;
import com.dornevia.android.sdk.ble2.ConnectionManager;

public final class ReceiverProviderFactory implements dagger.internal.Factory<ConnectionManager> {
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<Context> context;

    private final javax.inject.Provider<ServiceHandler> serviceHandler;

    private final javax.inject.Provider<BleScanner> bleScanner;

    /**
     * Because of the nested-type import, the simple name GattTransformer here means
     * BaseGattCallback.GattTransformer.
     */
    private final javax.inject.Provider<GattTransformer> gattTransformer;

    public ReceiverProviderFactory(DependencyFactory sdkModule, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble2.BleScanner> bleScannerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer> gattTransformerProvider) {
        this.sdkModule = sdkModule;
        this.context = contextProvider;
        this.serviceHandler = serviceHandlerProvider;
        this.bleScanner = bleScannerProvider;
        this.gattTransformer = gattTransformerProvider;
    }

    public static ReceiverProviderFactory create(DependencyFactory sdkModule, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble2.BleScanner> bleScannerProvider, javax.inject.Provider<com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer> gattTransformerProvider) {
        return new ReceiverProviderFactory(sdkModule, contextProvider, serviceHandlerProvider, bleScannerProvider, gattTransformerProvider);
    }

    public static com.dornevia.android.sdk.ble2.ConnectionManager provideInstance(DependencyFactory sdkModule, android.content.Context context, com.dornevia.android.sdk.ble.gatt.ServiceHandler serviceHandler, com.dornevia.android.sdk.ble2.BleScanner bleScanner, com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer gattTransformer) {
        // Arguments are forwarded positionally in the same order get() resolves them.
        ConnectionManager proxyInstance = sdkModule.createBleAdapter(context, serviceHandler, bleScanner, gattTransformer);
        // Throws NullPointerException if createBleAdapter returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public ConnectionManager get() {
        // Java evaluates these left to right. If the context or scanner provider fails, the
        // transformer provider is never called.
        return provideInstance(sdkModule, context.get(), serviceHandler.get(), bleScanner.get(), gattTransformer.get());
    }
}

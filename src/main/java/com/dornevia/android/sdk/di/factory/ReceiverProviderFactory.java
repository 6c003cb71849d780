package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble2.BleScanner;
import com.dornevia.android.sdk.ble2.ConnectionManager;

/**
 * Builds the ConnectionManager from a Context, a ServiceHandler, a BleScanner and a
 * GattTransformer. ConfigProviderFactory builds the GattTransformer type from a ServiceHandler, so
 * the ServiceHandler type is needed here both directly and through that transformer.
 */
public final class ReceiverProviderFactory implements d.c.c_2<ConnectionManager> {
    private final DependencyFactory sdkModule;

    private final e.a.a<Context> context;

    private final e.a.a<ServiceHandler> serviceHandler;

    private final e.a.a<BleScanner> bleScanner;

    private final e.a.a<GattTransformer> gattTransformer;

    public ReceiverProviderFactory(DependencyFactory sdkModule, e.a.a<android.content.Context> contextProvider, e.a.a<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider, e.a.a<com.dornevia.android.sdk.ble2.BleScanner> bleScannerProvider, e.a.a<com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer> gattTransformerProvider) {
        this.sdkModule = sdkModule;
        this.context = contextProvider;
        this.serviceHandler = serviceHandlerProvider;
        this.bleScanner = bleScannerProvider;
        this.gattTransformer = gattTransformerProvider;
    }

    public static ReceiverProviderFactory create(DependencyFactory sdkModule, e.a.a<android.content.Context> contextProvider, e.a.a<com.dornevia.android.sdk.ble.gatt.ServiceHandler> serviceHandlerProvider, e.a.a<com.dornevia.android.sdk.ble2.BleScanner> bleScannerProvider, e.a.a<com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer> gattTransformerProvider) {
        return new ReceiverProviderFactory(sdkModule, contextProvider, serviceHandlerProvider, bleScannerProvider, gattTransformerProvider);
    }

    /**
     * Argument order into createBleAdapter is context, serviceHandler, bleScanner,
     * gattTransformer. Keep it in step with the constructor and get().
     */
    public static com.dornevia.android.sdk.ble2.ConnectionManager provideInstance(DependencyFactory sdkModule, android.content.Context context, com.dornevia.android.sdk.ble.gatt.ServiceHandler serviceHandler, com.dornevia.android.sdk.ble2.BleScanner bleScanner, com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer gattTransformer) {
        ConnectionManager proxyInstance = sdkModule.createBleAdapter(context, serviceHandler, bleScanner, gattTransformer);
        d.c.f_2.c(proxyInstance);
        return proxyInstance;
    }

    @Override
    public ConnectionManager get() {
        // All four holders are resolved on each call, in parameter order, before createBleAdapter
        // runs.
        return provideInstance(sdkModule, context.get(), serviceHandler.get(), bleScanner.get(), gattTransformer.get());
    }
}

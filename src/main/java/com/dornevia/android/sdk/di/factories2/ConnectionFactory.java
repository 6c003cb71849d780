/*
 * Supplies a ConnectionManager that the module assembles from a ServiceHandler, a Context, a
 * BleScanner and a GattTransformer. The four providers are kept as fields and read only inside
 * get. get hands their current values to the static provideConnection, which delegates to the
 * module and rejects a null result.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble2.BleScanner;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ConnectionManager through module.provideBleAdapter. It takes a GattTransformer, the
 * type GattTransformerFactory builds, and a BleScanner, the type ProviderFactory builds.
 * BleManagerFactory in turn takes a ConnectionManager.
 */
public final class ConnectionFactory implements Factory<ConnectionManager> {
    private final ServiceModule module;

    private final Provider<ServiceHandler> serviceHandlerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<BleScanner> bleScannerProvider;

    private final Provider<GattTransformer> gattTransformerProvider;

    /**
     * The parameter order here, in create and in provideConnection follows the module call. The
     * four provider types are all different, so swapping two of them fails to compile rather than
     * miswiring.
     */
    public ConnectionFactory(ServiceModule module, Provider<ServiceHandler> serviceHandlerProvider, Provider<Context> contextProvider, Provider<BleScanner> bleScannerProvider, Provider<GattTransformer> gattTransformerProvider) {
        this.module = module;
        this.serviceHandlerProvider = serviceHandlerProvider;
        this.contextProvider = contextProvider;
        this.bleScannerProvider = bleScannerProvider;
        this.gattTransformerProvider = gattTransformerProvider;
    }

    public static ConnectionFactory create(ServiceModule module, Provider<ServiceHandler> serviceHandlerProvider, Provider<Context> contextProvider, Provider<BleScanner> bleScannerProvider, Provider<GattTransformer> gattTransformerProvider) {
        return new ConnectionFactory(module, serviceHandlerProvider, contextProvider, bleScannerProvider, gattTransformerProvider);
    }


    public static ConnectionManager provideConnection(ServiceModule module, ServiceHandler serviceHandler, Context context, BleScanner bleScanner, GattTransformer gattTransformer) {
        ConnectionManager connectionManager = module.provideBleAdapter(serviceHandler, context, bleScanner, gattTransformer);
        // A null from the module becomes a NullPointerException here rather than a null dependency
        // further on.
        dagger.internal.Preconditions.checkNotNullFromProvides(connectionManager);
        return connectionManager;
    }

    @Override
    public ConnectionManager get() {
        // Each call resolves all four providers in order, ServiceHandler first, and calls the
        // module again. If one provider throws, the ones after it are not asked.
        return provideConnection(module, serviceHandlerProvider.get(), contextProvider.get(), bleScannerProvider.get(), gattTransformerProvider.get());
    }
}

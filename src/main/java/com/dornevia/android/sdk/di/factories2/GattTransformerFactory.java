/*
 * Supplies a GattTransformer that the module builds from a ServiceHandler. get reads the handler
 * provider on every call and passes the handler to the static provideGattTransformer, which calls
 * the module and throws a NullPointerException if it returns null.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GattTransformerFactory implements Factory<GattTransformer> {
    private final ServiceModule module;

    private final Provider<ServiceHandler> serviceHandlerProvider;

    public GattTransformerFactory(ServiceModule module, Provider<ServiceHandler> serviceHandlerProvider) {
        this.module = module;
        this.serviceHandlerProvider = serviceHandlerProvider;
    }

    public static GattTransformerFactory create(ServiceModule module, Provider<ServiceHandler> serviceHandlerProvider) {
        return new GattTransformerFactory(module, serviceHandlerProvider);
    }


    public static GattTransformer provideGattTransformer(ServiceModule module, ServiceHandler serviceHandler) {
        GattTransformer gattTransformer = module.provideBleGattTransformer(serviceHandler);
        dagger.internal.Preconditions.checkNotNullFromProvides(gattTransformer);
        return gattTransformer;
    }

    @Override
    public GattTransformer get() {
        // Each call asks the handler provider and the module again, because this class keeps no
        // instance of its own.
        return provideGattTransformer(module, serviceHandlerProvider.get());
    }
}

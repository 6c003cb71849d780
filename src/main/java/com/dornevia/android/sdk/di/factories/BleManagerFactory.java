/*
 * Exposes SdkComponentFactory.createBleManager as a Dagger Factory for BleManager. get fetches a
 * Context and a ConnectionManager from their Providers and hands them to the static provide, which
 * calls the module and refuses a null result.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;
import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import javax.inject.Provider;

public final class BleManagerFactory implements dagger.internal.Factory<BleManager> {
    private final SdkComponentFactory module;

    private final Provider<Context> context;

    private final Provider<ConnectionManager> serviceOptions;

    public BleManagerFactory(SdkComponentFactory module, Provider<Context> context,
            Provider<ConnectionManager> serviceOptions) {
        this.module = module;
        this.context = context;
        this.serviceOptions = serviceOptions;
    }

    public static BleManagerFactory create(SdkComponentFactory module,
            Provider<Context> context, Provider<ConnectionManager> serviceOptions) {
        return new BleManagerFactory(module, context, serviceOptions);
    }

    public static BleManager provide(SdkComponentFactory module, Context context,
            ConnectionManager serviceOptions) {
        BleManager bleManager = module.createBleManager(context, serviceOptions);
        // A null BleManager from createBleManager raises a NullPointerException here instead of
        // entering the graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(bleManager);
        return bleManager;
    }

    @Override
    public BleManager get() {
        // Each get builds through the module again with freshly resolved inputs, because this
        // class caches nothing.
        return provide(module, context.get(), serviceOptions.get());
    }
}

package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;

/**
 * Builds the BleManager from a Context and a ConnectionManager, the type that
 * ReceiverProviderFactory produces. get() asks for the ConnectionManager again on every call and
 * keeps no BleManager.
 */
public final class HandlerProviderFactory implements d.c.c_2<BleManager> {
    private final DependencyFactory sdkModule;

    private final e.a.a<Context> context;

    private final e.a.a<ConnectionManager> connectionManager;

    public HandlerProviderFactory(DependencyFactory sdkModule, e.a.a<android.content.Context> contextProvider, e.a.a<com.dornevia.android.sdk.ble2.ConnectionManager> connectionManagerProvider) {
        this.sdkModule = sdkModule;
        this.context = contextProvider;
        this.connectionManager = connectionManagerProvider;
    }

    public static HandlerProviderFactory create(DependencyFactory sdkModule, e.a.a<android.content.Context> contextProvider, e.a.a<com.dornevia.android.sdk.ble2.ConnectionManager> connectionManagerProvider) {
        return new HandlerProviderFactory(sdkModule, contextProvider, connectionManagerProvider);
    }

    public static BleManager provideInstance(DependencyFactory sdkModule, android.content.Context context, com.dornevia.android.sdk.ble2.ConnectionManager connectionManager) {
        BleManager proxyInstance = sdkModule.createBleManager(context, connectionManager);
        d.c.f_2.c(proxyInstance);
        return proxyInstance;
    }

    @Override
    public BleManager get() {
        return provideInstance(sdkModule, context.get(), connectionManager.get());
    }
}

/*
 * Supplies a BleManager to Dagger through DependencyFactory.createBleManager, fed with an Android
 * Context and a ConnectionManager. ConnectionManager is the type ReceiverProviderFactory in this
 * package produces, so a BleManager request can pull that construction in as well when the
 * component wires it that way. get() resolves the context first, then the connection manager, and
 * provideInstance rejects a null result.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;

public final class HandlerProviderFactory implements dagger.internal.Factory<BleManager> {
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<Context> context;

    private final javax.inject.Provider<ConnectionManager> connectionManager;

    public HandlerProviderFactory(DependencyFactory sdkModule, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.dornevia.android.sdk.ble2.ConnectionManager> connectionManagerProvider) {
        this.sdkModule = sdkModule;
        this.context = contextProvider;
        this.connectionManager = connectionManagerProvider;
    }

    public static HandlerProviderFactory create(DependencyFactory sdkModule, javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.dornevia.android.sdk.ble2.ConnectionManager> connectionManagerProvider) {
        return new HandlerProviderFactory(sdkModule, contextProvider, connectionManagerProvider);
    }

    public static BleManager provideInstance(DependencyFactory sdkModule, android.content.Context context, com.dornevia.android.sdk.ble2.ConnectionManager connectionManager) {
        BleManager proxyInstance = sdkModule.createBleManager(context, connectionManager);
        // Throws NullPointerException if createBleManager returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public BleManager get() {
        return provideInstance(sdkModule, context.get(), connectionManager.get());
    }
}

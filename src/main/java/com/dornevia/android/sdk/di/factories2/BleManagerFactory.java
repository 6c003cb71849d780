/*
 * Supplies a BleManager that the module builds from a Context and a ConnectionManager, each taken
 * from its own Provider when get runs. The fields only hold these inputs, and every request goes
 * through the static provideBleManager, which adds a non-null check.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the BleManager through provideBleManager from a Context and a ConnectionManager, the type
 * ConnectionFactory builds. That makes it the last step in the chain ScanResultTransformerFactory,
 * ProviderFactory, ConnectionFactory, BleManagerFactory.
 */
public final class BleManagerFactory implements Factory<BleManager> {
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ConnectionManager> connectionManagerProvider;

    public BleManagerFactory(ServiceModule module, Provider<Context> contextProvider, Provider<ConnectionManager> connectionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static BleManagerFactory create(ServiceModule module, Provider<Context> contextProvider, Provider<ConnectionManager> connectionManagerProvider) {
        return new BleManagerFactory(module, contextProvider, connectionManagerProvider);
    }


    public static BleManager provideBleManager(ServiceModule module, Context context, ConnectionManager connectionManager) {
        BleManager bleManager = module.provideBleManager(context, connectionManager);
        // Throws a NullPointerException if the module returned null, so a null never reaches
        // whatever injects a BleManager.
        dagger.internal.Preconditions.checkNotNullFromProvides(bleManager);
        return bleManager;
    }

    @Override
    public BleManager get() {
        // Arguments are evaluated left to right, so the Context provider is asked before the
        // ConnectionManager provider. Nothing is cached here: each call resolves both again and
        // calls the module anew.
        return provideBleManager(module, contextProvider.get(), connectionManagerProvider.get());
    }
}

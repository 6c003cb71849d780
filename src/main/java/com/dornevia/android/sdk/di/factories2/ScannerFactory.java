package com.dornevia.android.sdk.di.factories2;

import android.content.Context;
import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the BleManager through provideBleManager from a Context and a ConnectionManager, the type
 * ConnectionFactory builds. That makes it the last step in the chain ScanResultTransformerFactory,
 * ProviderFactory, ConnectionFactory, ScannerFactory.
 */
public final class ScannerFactory implements Factory<BleManager> {
    private final ServiceModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ConnectionManager> connectionManagerProvider;

    public ScannerFactory(ServiceModule module, Provider<Context> contextProvider, Provider<ConnectionManager> connectionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.connectionManagerProvider = connectionManagerProvider;
    }

    public static ScannerFactory create(ServiceModule module, Provider<Context> contextProvider, Provider<ConnectionManager> connectionManagerProvider) {
        return new ScannerFactory(module, contextProvider, connectionManagerProvider);
    }


    public static BleManager provideScanner(ServiceModule module, Context context, ConnectionManager connectionManager) {
        BleManager bleManager = module.provideBleManager(context, connectionManager);
        dagger.internal.Preconditions.checkNotNullFromProvides(bleManager);
        return bleManager;
    }

    /**
     * The context is asked before connectionManager, and every call makes a new module call.
     */
    @Override
    public BleManager get() {
        return provideScanner(module, contextProvider.get(), connectionManagerProvider.get());
    }
}

/*
 * Adapts ServiceModule.createNetworkCallbacks to Dagger's Factory contract, so the graph can
 * obtain an ArrayList of BleConnectionListener on demand. The constructor and create only store
 * the module and three Providers. get resolves the Providers and passes the values to the static
 * provide, which calls the module and rejects a null list. provide can also be called on its own
 * with values that are already resolved, which skips the Providers.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingStore;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import java.util.ArrayList;
import javax.inject.Provider;

/**
 * Supplies a list of BleConnectionListener from createNetworkCallbacks. It takes a
 * StringEventListener, which DeviceControllerFactory supplies, and a DeviceListener, which
 * DeviceListenerFactory supplies.
 */
public final class BleConnectionListenersFactory implements dagger.internal.Factory<ArrayList<BleConnectionListener>> {
    /**
     * The module whose createNetworkCallbacks builds the list. provide takes it as an explicit
     * argument, so the static path needs no factory instance.
     */
    private final ServiceModule module;

    private final Provider<StringEventListener> deviceController;

    private final Provider<DeviceListener> serviceHandler;

    /**
     * The InAppPairingStore is the third argument to createNetworkCallbacks, passed after the two
     * listeners.
     */
    private final Provider<InAppPairingStore> processorRegistry;

    public BleConnectionListenersFactory(ServiceModule module,
            Provider<StringEventListener> deviceController,
            Provider<DeviceListener> serviceHandler,
            Provider<InAppPairingStore> processorRegistry) {
        this.module = module;
        this.deviceController = deviceController;
        this.serviceHandler = serviceHandler;
        this.processorRegistry = processorRegistry;
    }

    public static BleConnectionListenersFactory create(ServiceModule module,
            Provider<StringEventListener> deviceController,
            Provider<DeviceListener> serviceHandler,
            Provider<InAppPairingStore> processorRegistry) {
        return new BleConnectionListenersFactory(module, deviceController, serviceHandler, processorRegistry);
    }

    public static ArrayList<BleConnectionListener> provide(ServiceModule module,
            StringEventListener deviceController, DeviceListener serviceHandler,
            InAppPairingStore processorRegistry) {
        ArrayList<BleConnectionListener> bleConnectionCallbacks =
                module.createNetworkCallbacks(deviceController, serviceHandler, processorRegistry);
        // Throws NullPointerException if createNetworkCallbacks returns null. An empty list passes
        // this check unchanged.
        dagger.internal.Preconditions.checkNotNullFromProvides(bleConnectionCallbacks);
        return bleConnectionCallbacks;
    }

    @Override
    public ArrayList<BleConnectionListener> get() {
        // The Providers are resolved left to right, in the order createNetworkCallbacks takes
        // them. Each call of get asks them again, so any reuse of values depends on how they are
        // bound.
        return provide(module, deviceController.get(), serviceHandler.get(), processorRegistry.get());
    }
}

/*
 * Supplies a ConnectionListener that the module builds from a DeviceSession. The session is read
 * from its provider each time get runs, and the static provideConnectionListener checks the result
 * for null.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ConnectionListener;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the ConnectionListener from a DeviceSession through provideConnectorAdapter.
 * HearingAidManagerApiFactory takes a DeviceSession from its own provider as well as this listener.
 */
public final class ConnectionListenerFactory implements Factory<ConnectionListener> {
    private final ServiceModule module;

    private final Provider<DeviceSession> deviceSessionProvider;

    public ConnectionListenerFactory(ServiceModule module, Provider<DeviceSession> deviceSessionProvider) {
        this.module = module;
        this.deviceSessionProvider = deviceSessionProvider;
    }

    public static ConnectionListenerFactory create(ServiceModule module, Provider<DeviceSession> deviceSessionProvider) {
        return new ConnectionListenerFactory(module, deviceSessionProvider);
    }


    /**
     * Static so a caller that already holds a DeviceSession can get a listener without a factory
     * instance. It throws a NullPointerException if the module returns null.
     */
    public static ConnectionListener provideConnectionListener(ServiceModule module, DeviceSession deviceSession) {
        ConnectionListener connectionListener = module.provideConnectorAdapter(deviceSession);
        dagger.internal.Preconditions.checkNotNullFromProvides(connectionListener);
        return connectionListener;
    }

    @Override
    public ConnectionListener get() {
        // No caching: repeated calls resolve the session again and ask the module for a listener
        // each time.
        return provideConnectionListener(module, deviceSessionProvider.get());
    }
}

/*
 * Supplies a ConnectionListener to Dagger by passing a DeviceSession to
 * DependencyFactory.createConnectorAdapter. get() reads one DeviceSession from its provider per
 * call. provideInstance throws NullPointerException if the module returns null.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ConnectionListener;

public final class ManagerProviderFactory implements dagger.internal.Factory<ConnectionListener> {
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<DeviceSession> deviceSession;

    public ManagerProviderFactory(DependencyFactory sdkModule,javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider) {
        this.sdkModule = sdkModule;
        this.deviceSession = deviceSessionProvider;
    }

    public static ManagerProviderFactory create(DependencyFactory sdkModule, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider) {
        return new ManagerProviderFactory(sdkModule,deviceSessionProvider);
    }

    public static ConnectionListener provideInstance(DependencyFactory sdkModule, DeviceSession deviceSession) {
        ConnectionListener proxyInstance = sdkModule.createConnectorAdapter(deviceSession);
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public ConnectionListener get() {
        // The module is asked for a ConnectionListener on every call; this class keeps nothing
        // between calls.
        return provideInstance(sdkModule, deviceSession.get());
    }
}

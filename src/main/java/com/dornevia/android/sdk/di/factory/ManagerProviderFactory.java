package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ConnectionListener;

/**
 * Builds the ConnectionListener from the DeviceSession alone through createConnectorAdapter.
 * ServiceProviderFactory and ControllerProviderFactory both take this type as input.
 */
public final class ManagerProviderFactory implements d.c.c_2<ConnectionListener> {
    private final DependencyFactory sdkModule;

    private final e.a.a<DeviceSession> deviceSession;

    public ManagerProviderFactory(DependencyFactory sdkModule,e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider) {
        this.sdkModule = sdkModule;
        this.deviceSession = deviceSessionProvider;
    }

    public static ManagerProviderFactory create(DependencyFactory sdkModule, e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider) {
        return new ManagerProviderFactory(sdkModule,deviceSessionProvider);
    }

    public static ConnectionListener provideInstance(DependencyFactory sdkModule, DeviceSession deviceSession) {
        ConnectionListener proxyInstance = sdkModule.createConnectorAdapter(deviceSession);
        d.c.f_2.c(proxyInstance);
        return proxyInstance;
    }

    @Override
    public ConnectionListener get() {
        return provideInstance(sdkModule, deviceSession.get());
    }
}

package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.ble.session.CommandSink;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Creates the SessionController through ServiceModule.provideNotificationCenter. Neither the class
 * name nor the module method name matches the returned type.
 */
public final class DeviceManagerFactory2 implements c_2<SessionController> {
    private final ServiceModule serviceModule;
    private final a<Context> contextProvider;
    private final a<CommandSink> commandSinkProvider;
    private final a<HaDeviceManager> haDeviceManagerProvider;

    public DeviceManagerFactory2(ServiceModule serviceModule, a<Context> contextProvider, a<CommandSink> commandSinkProvider, a<HaDeviceManager> haDeviceManagerProvider) {
        this.serviceModule = serviceModule;
        this.contextProvider = contextProvider;
        this.commandSinkProvider = commandSinkProvider;
        this.haDeviceManagerProvider = haDeviceManagerProvider;
    }

    @Override
    public SessionController get() {
        // Context, CommandSink and HaDeviceManager are fetched again on every call, in that order.
        return provideDeviceManager(serviceModule, contextProvider.get(), commandSinkProvider.get(), haDeviceManagerProvider.get());
    }

    public static DeviceManagerFactory2 create(ServiceModule serviceModule, a<Context> contextProvider, a<CommandSink> commandSinkProvider, a<HaDeviceManager> haDeviceManagerProvider) {
        return new DeviceManagerFactory2(serviceModule, contextProvider, commandSinkProvider, haDeviceManagerProvider);
    }

    /**
     * Static, so a caller holding the three dependencies can skip the providers. The result goes
     * through f_2.c before it is returned.
     */
    public static SessionController provideDeviceManager(ServiceModule serviceModule, Context context, CommandSink commandSink, HaDeviceManager haDeviceManager) {
        SessionController sessionController = serviceModule.provideNotificationCenter(context, commandSink, haDeviceManager);
        f_2.c(sessionController);
        return sessionController;
    }
}

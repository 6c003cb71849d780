/*
 * Supplies a SessionController by resolving a Context, a CommandSink and an HaDeviceManager and
 * passing them to ServiceModule.provideNotificationCenter. get() and the static
 * provideSessionController share this path, which ends in a non-null check. Nothing is cached
 * here, so whether callers share one controller depends on the module or the component scope.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.ble.session.CommandSink;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionControllerFactory implements Factory<SessionController> {
    private final ServiceModule serviceModule;
    private final Provider<Context> contextProvider;
    private final Provider<CommandSink> commandSinkProvider;
    private final Provider<HaDeviceManager> haDeviceManagerProvider;

    public SessionControllerFactory(ServiceModule serviceModule, Provider<Context> contextProvider, Provider<CommandSink> commandSinkProvider, Provider<HaDeviceManager> haDeviceManagerProvider) {
        this.serviceModule = serviceModule;
        this.contextProvider = contextProvider;
        this.commandSinkProvider = commandSinkProvider;
        this.haDeviceManagerProvider = haDeviceManagerProvider;
    }

    @Override
    public SessionController get() {
        // Resolved left to right: Context, command sink, then device manager. If one throws, the
        // rest are not requested.
        return provideSessionController(serviceModule, contextProvider.get(), commandSinkProvider.get(), haDeviceManagerProvider.get());
    }

    public static SessionControllerFactory create(ServiceModule serviceModule, Provider<Context> contextProvider, Provider<CommandSink> commandSinkProvider, Provider<HaDeviceManager> haDeviceManagerProvider) {
        return new SessionControllerFactory(serviceModule, contextProvider, commandSinkProvider, haDeviceManagerProvider);
    }

    /**
     * Static, so it can be called with already-resolved values without building a factory.
     */
    public static SessionController provideSessionController(ServiceModule serviceModule, Context context, CommandSink commandSink, HaDeviceManager haDeviceManager) {
        SessionController sessionController = serviceModule.provideNotificationCenter(context, commandSink, haDeviceManager);
        // Throws NullPointerException if the module returned null, before the controller can reach
        // any consumer.
        Preconditions.checkNotNullFromProvides(sessionController);
        return sessionController;
    }
}

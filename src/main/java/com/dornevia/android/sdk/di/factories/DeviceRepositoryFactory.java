/*
 * Turns ServiceModule.createServiceStorage into a Dagger Factory. get reads SharedPreferences from
 * its Provider, and provide builds the DeviceRepository from them and fails on a null result.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.SharedPreferences;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import javax.inject.Provider;

/**
 * Supplies a DeviceRepository built by ServiceModule.createServiceStorage from SharedPreferences.
 * DeviceListenerFactory takes this type as an input.
 */
public final class DeviceRepositoryFactory implements dagger.internal.Factory<DeviceRepository> {
    private final ServiceModule module;

    /**
     * Source of the SharedPreferences passed to createServiceStorage. Which preferences these are
     * is decided by this Provider's binding.
     */
    private final Provider<SharedPreferences> sharedPreferences;

    public DeviceRepositoryFactory(ServiceModule module,
            Provider<SharedPreferences> sharedPreferences) {
        this.module = module;
        this.sharedPreferences = sharedPreferences;
    }

    public static DeviceRepositoryFactory create(ServiceModule module,
            Provider<SharedPreferences> sharedPreferences) {
        return new DeviceRepositoryFactory(module, sharedPreferences);
    }

    public static DeviceRepository provide(ServiceModule module,
            SharedPreferences sharedPreferences) {
        DeviceRepository deviceRepository =
                module.createServiceStorage(sharedPreferences);
        // A null repository becomes a NullPointerException here, rather than a null input further
        // down the graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(deviceRepository);
        return deviceRepository;
    }

    @Override
    public DeviceRepository get() {
        // Calls createServiceStorage on every get.
        return provide(module, sharedPreferences.get());
    }
}

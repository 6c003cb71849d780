package com.dornevia.android.sdk.ble.emulated;

import androidx.annotation.MainThread;

import com.dornevia.android.sdk.devicesettings.EmulatorDetector;
import com.dornevia.android.sdk.di.factories.ServiceModule;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.JvmStatic;

/**
 * Holds the shared service module on an emulator or under Espresso, where DemoModeController takes
 * the emulated path; elsewhere it stays empty.
 */
public final class ConfigHolder {

    /**
     * Assigned only in the static block, so its content is fixed once the class loads.
     */
    private static AtomicReference<ServiceModule> instance;

    static {
        new ConfigHolder();
        instance = new AtomicReference<>(
                EmulatorDetector.isEmulator()? new ServiceModule(): null
        );
    }

    private ConfigHolder() {
    }

    /**
     * Gets the service module configuration
     * @return the provided service module configuration
     */
    @MainThread
    @JvmStatic
    public static final ServiceModule getInstance() {
        // Returns null when neither an emulator nor Espresso was detected at class load, so callers
        // must handle a missing module.
        return instance.get();
    }
}

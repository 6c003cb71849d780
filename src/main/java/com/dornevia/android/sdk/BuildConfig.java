package com.dornevia.android.sdk;

/**
 * Build settings of the SDK. EMULATED_BLE asks for the emulated Bluetooth stack on a device that
 * is neither an emulator nor running UI tests; a normal build leaves it off.
 */
public final class BuildConfig {
    public static final boolean EMULATED_BLE = false;

    private BuildConfig() {
    }
}

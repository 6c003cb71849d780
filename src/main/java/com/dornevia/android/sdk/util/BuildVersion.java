package com.dornevia.android.sdk.util;

import android.os.Build;

import kotlin.jvm.JvmStatic;

/**
 * Utilities for checking if the Android Build Version of the runtime device.
 */
public final class BuildVersion {

    /**
     * Check if the device runs Android Q or later.
     * @return true if the device runs Android Q (any version) or later, false otherwise.
     */
    @JvmStatic
    public static final boolean isQOrLater() {
        // Q is API level 29. Any lower SDK_INT returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    private BuildVersion() {
        // ensure instances cannot be created
    }
}

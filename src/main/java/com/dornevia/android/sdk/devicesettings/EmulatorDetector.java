/*
 * Reports whether the app runs on an emulator or test build, from the build fingerprint or the
 * presence of the Espresso test library.
 */
package com.dornevia.android.sdk.devicesettings;

import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

public class EmulatorDetector {

    private static AtomicBoolean espressoAvailable;

    public static boolean isEmulator() {
        // True when FINGERPRINT is null, contains "generic", or Espresso is present.
        return (Build.FINGERPRINT == null || Build.FINGERPRINT.contains("generic") || isEspressoPresent());
    }

    /**
     * The class lookup runs once; synchronized keeps concurrent first calls from racing the null
     * check.
     */
    public synchronized static boolean isEspressoPresent() {
        if (espressoAvailable == null) {
            try {
                // the class is only looked up by name
                Class.forName("androidx.test.espresso.Espresso");
                espressoAvailable = new AtomicBoolean(true);
            } catch (ClassNotFoundException ignore) {
                espressoAvailable = new AtomicBoolean(false);
            }
        }
        return espressoAvailable.get();
    }
}

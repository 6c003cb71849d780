/*
 * Turns raw RSSI readings into smoothed proximity levels from 0 (strongest) to 6 (none), each
 * paired with a flag telling whether the level improved. Each filter call clamps the new reading,
 * then takes its level from the strongest of that reading and the five stored ones. The level
 * therefore falls only after a strong reading has aged out of the five-slot history, while a rise
 * is capped at 1 dBm above the history's best. The five readings and the last level are the only
 * state, shifted by push after each call.
 */
package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.device.battery.ProximityLevel;

public class RssiFilter {

    private static final int RSSI_MAX = -65;

    private static final int RSSI_VERY_GOOD = -70;

    private static final int RSSI_GOOD = -80;

    private static final int RSSI_LOW = -90;

    private static final int RSSI_VERY_LOW = -95;

    private static final int RSSI_MIN = -100;

    private static final int RSSI_MAX_MAX_TRESHOLD = -120;

    private static final int LEVEL_MAX = 0;

    private static final int LEVEL_VERY_GOOD = 1;

    private static final int LEVEL_GOOD = 2;

    private static final int LEVEL_LOW = 3;

    private static final int LEVEL_VERY_LOW = 4;

    private static final int LEVEL_MIN = 5;

    private static final int LEVEL_VOID = 6;

    private int lastLevel = LEVEL_VOID;

    private int latestRssi;

    private int rssi2;

    private int rssi3;

    private int rssi4;

    private int rssi5;

    public RssiFilter() {
        reset();
    }

    /**
     * Seeding every slot with -90 means that, until five readings have been pushed, the level is
     * never weaker than 4, because toLevel(-90) is 4.
     */
    private void reset() {
        rssi5 = RSSI_LOW;
        rssi4 = RSSI_LOW;
        rssi3 = RSSI_LOW;
        rssi2 = RSSI_LOW;
        latestRssi = RSSI_LOW;
        lastLevel = LEVEL_VOID;
    }

    private void push(int rssi, int level) {
        rssi5 = rssi4;
        rssi4 = rssi3;
        rssi3 = rssi2;
        rssi2 = latestRssi;
        latestRssi = rssi;
        lastLevel = level;
    }

    public ProximityLevel filter(int newRssi) {
        // A reading of zero or more is treated as -120, which alone maps to level 6.
        int filteredRssi = newRssi >= 0 ? RSSI_MAX_MAX_TRESHOLD : newRssi;
        int max5Rssi = Math.max(latestRssi, Math.max(rssi2, Math.max(rssi3, Math.max(rssi4,rssi5))));
        // Limits how fast the signal can rise: with a history best of -90, a new -60 is stored as
        // -89.
        if (filteredRssi - max5Rssi > 1) {
            filteredRssi = max5Rssi + 1;
        }
        // Continuing the example, the strongest of -89 and the history is -89, which is above -90
        // and so gives level 3.
        int filteredLevel = toLevel(Math.max(filteredRssi, Math.max(latestRssi, Math.max(rssi2, Math.max(rssi3, Math.max(rssi4,rssi5))))));
        // Must run before push, which overwrites lastLevel with the new level.
        int animationDirection = isRising(filteredLevel, lastLevel);
        push(filteredRssi, filteredLevel);
        return new ProximityLevel(filteredLevel, animationDirection);
    }

    private int isRising(int rssi, int lastRssi) {
        // Both arguments are levels, and a smaller level means a stronger signal, so 1 marks an
        // improvement; an unchanged level gives 0.
        return rssi < lastRssi ? 1 : 0;
    }

    private int toLevel(int rssi) {
        // Bounds are exclusive: exactly -65 yields level 1, not 0, and exactly -100 yields 6.
        if (rssi > RSSI_MAX) {
            return LEVEL_MAX;
        } else if (rssi > RSSI_VERY_GOOD) {
            return LEVEL_VERY_GOOD;
        } else if (rssi > RSSI_GOOD) {
            return LEVEL_GOOD;
        } else if (rssi > RSSI_LOW) {
            return LEVEL_LOW;
        } else if (rssi > RSSI_VERY_LOW) {
            return LEVEL_VERY_LOW;
        } else if (rssi > RSSI_MIN) {
            return LEVEL_MIN;
        } else {
            return LEVEL_VOID;
        }
    }

}

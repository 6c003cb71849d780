/*
 * Holds a short-lived pending int per Side and reports whether a given value differs from it.
 * isDifferent stores the value and arms a 300 ms reset on the main looper. Each new call for a
 * side cancels and re-posts that side's reset, so the value is dropped 300 ms after the last call.
 * differsFrom and pendingValue read the entry for a device's side, and clear cancels both timers
 * and empties the map.
 */
package com.dornevia.android.sdk.sidedelay;

import android.os.Handler;
import android.os.Looper;

import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a pending value per side that is dropped again 300 ms after it was last set.
 */
public class SideDelayTracker {

    /**
     * Only LEFT and RIGHT ever become keys, because BOTH writes both entries; a device whose
     * getSide() returns BOTH therefore finds no entry.
     */
    private Map<Side, Integer> pendingValues = new HashMap<>(2);

    private Handler leftHandler = new Handler(Looper.getMainLooper());
    private Handler rightHandler = new Handler(Looper.getMainLooper());

    private Runnable leftReset = new Runnable() {
        @Override
        public void run() {
            clearSide(Side.LEFT);
        }
    };
    private Runnable rightReset = new Runnable() {
        @Override
        public void run() {
            clearSide(Side.RIGHT);
        }
    };

    public void isDifferent(Side side, int value) {
        switch (side) {
            case LEFT:
                // Removing before posting keeps at most one reset queued per side. For example, a
                // LEFT value set at 0 ms and again at 200 ms is cleared at 500 ms, not at 300 ms.
                leftHandler.removeCallbacks(leftReset);
                leftHandler.postDelayed(leftReset, 300L);
                pendingValues.put(Side.LEFT, value);
                break;

            case RIGHT:
                rightHandler.removeCallbacks(rightReset);
                rightHandler.postDelayed(rightReset, 300L);
                pendingValues.put(Side.RIGHT, value);
                break;

            case BOTH:
                leftHandler.removeCallbacks(leftReset);
                leftHandler.postDelayed(leftReset, 300L);

                rightHandler.removeCallbacks(rightReset);
                rightHandler.postDelayed(rightReset, 300L);

                pendingValues.put(Side.LEFT, value);
                pendingValues.put(Side.RIGHT, value);
                break;
        }
    }

    public void clearSide(Side side) {
        pendingValues.remove(side);
    }

    /**
     * Returns true only when the side has a pending value and that value differs from the
     * argument. With nothing pending it returns false, so a missing entry never counts as a
     * difference.
     */
    public boolean differsFrom(HaDevice haDevice, int value) {
        return pendingValues.get(haDevice.getSide()) != null && ((value != pendingValues.get(haDevice.getSide())));
    }

    public Integer pendingValue(HaDevice haDevice) {
        return pendingValues.get(haDevice.getSide());
    }

    public void clear() {
        leftHandler.removeCallbacks(leftReset);
        rightHandler.removeCallbacks(rightReset);
        pendingValues.remove(Side.LEFT);
        pendingValues.remove(Side.RIGHT);
    }
}

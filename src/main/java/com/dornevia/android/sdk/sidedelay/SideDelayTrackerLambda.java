/*
 * Keeps a pending int per Side that expires 300 ms after it was last set, with lambdas as the
 * reset tasks. isDifferent stores the value and re-arms that side's reset on the main looper; BOTH
 * does this for left and right together. differsFrom and pendingValue look up the entry by the
 * device's side. clear cancels the queued resets before removing the entries, so no stale reset
 * can fire afterwards.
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
 *
 * Allows checking whether a side has a pending value that differs from a given one.
 */
public class SideDelayTrackerLambda {

    /**
     * Only LEFT and RIGHT are ever stored as keys, so a lookup for a device whose side is BOTH
     * returns null.
     */
    private Map<Side, Integer> pendingValues = new HashMap<>(2);

    private Handler leftHandler = new Handler(Looper.getMainLooper());
    private Handler rightHandler = new Handler(Looper.getMainLooper());

    private Runnable leftReset = () -> clearSide(Side.LEFT);
    private Runnable rightReset = () -> clearSide(Side.RIGHT);

    public void clear() {
        leftHandler.removeCallbacks(leftReset);
        rightHandler.removeCallbacks(rightReset);

        pendingValues.remove(Side.LEFT);
        pendingValues.remove(Side.RIGHT);
    }

    public void isDifferent(Side side, int value) {
        switch (side) {
            case LEFT:
                // Cancelling the old reset before posting restarts the timer. For example, values
                // set at 0 ms and 250 ms expire at 550 ms.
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
     * Returns false when nothing is pending for the side, and true only when the pending value
     * exists and differs from the argument.
     */
    public boolean differsFrom(HaDevice haDevice, int value) {
        return pendingValues.get(haDevice.getSide()) != null && ((value != pendingValues.get(haDevice.getSide())));
    }

    public Integer pendingValue(HaDevice haDevice) {
        return pendingValues.get(haDevice.getSide());
    }
}

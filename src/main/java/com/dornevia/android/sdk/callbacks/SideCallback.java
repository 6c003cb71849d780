/*
 * Callback that reports, per Side, either a min and max level or an availability flag.
 */
package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.connection2.Side;

public interface SideCallback {
    void onSideLevel(Side side, int minLevel, int maxLevel);

    void onSideToggle(Side side, boolean available);
}

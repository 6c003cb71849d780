/*
 * Callback that receives a per-side enabled flag whenever a state changes.
 */
package com.dornevia.android.sdk.device.listener;

import com.dornevia.android.sdk.connection2.Side;

public interface StateListener {
    void onStateChanged(Side side, boolean enabled);
}

/*
 * Callback interface that receives a Side together with a min and max value.
 */
package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.connection2.Side;

public interface SideValueCallback {
    void onSideValue(Side side, int min, int max);
}

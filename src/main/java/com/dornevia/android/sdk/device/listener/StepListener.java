/*
 * Callback that is told which numbered step has completed, and on which side.
 */
package com.dornevia.android.sdk.device.listener;

import com.dornevia.android.sdk.connection2.Side;

public interface StepListener {

    void onStepCompleted(Side side,
                         int step);
}

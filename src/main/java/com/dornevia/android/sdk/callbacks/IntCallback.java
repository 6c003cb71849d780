/*
 * Callback interface that receives a single int value per call.
 */
package com.dornevia.android.sdk.callbacks;

public interface IntCallback {
    void onInt(int number);
}

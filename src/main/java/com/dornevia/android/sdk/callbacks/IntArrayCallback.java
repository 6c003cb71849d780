/*
 * Callback interface that receives a whole int array in one call.
 */
package com.dornevia.android.sdk.callbacks;

public interface IntArrayCallback {
    void onArray(int[] integers);
}

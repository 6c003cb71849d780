/*
 * Callback that receives a single device as the result of an operation.
 */
package com.dornevia.android.sdk.program.repository;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

public interface ResultCallback {
    void onResult(HaDevice device);
}

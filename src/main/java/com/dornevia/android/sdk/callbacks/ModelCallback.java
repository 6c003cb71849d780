/*
 * Callback interface that receives one HaDeviceProgram per call.
 */
package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

public interface ModelCallback {
    void onModel(HaDeviceProgram model);
}

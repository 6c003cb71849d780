/*
 * Callback interface that receives a list of HaDeviceProgram objects or subtypes at once.
 */
package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.List;

public interface ModelListCallback {
    void onModels(List<? extends HaDeviceProgram> modelList);
}

/*
 * Reports that a program's HaDeviceData was applied or reverted between a source and a target
 * HaDevice.
 */
package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;

public interface ProgramChangeListener {

    void onProgramApplied(HaDevice from, HaDevice to, HaDeviceData config);

    void onProgramReverted(HaDevice from, HaDevice to, HaDeviceData config);

}

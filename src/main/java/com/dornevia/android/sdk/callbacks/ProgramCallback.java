package com.dornevia.android.sdk.callbacks;

import com.dornevia.android.sdk.device.battery.BatteryInformation;

/**
 * Delivers one BatteryInformation per call.
 */
public interface ProgramCallback {
    void onProgram(BatteryInformation programInfo);
}

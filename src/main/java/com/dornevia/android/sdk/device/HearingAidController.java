/*
 * Program and state operations that HearingAidManager forwards unchanged: program cloning and
 * copying, active-program selection, channel checks and state reset, plus setDeviceConfig.
 */
package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

public interface HearingAidController {

    HaDeviceProgram cloneProgram(HaDeviceProgram lesson);

    void setActiveProgram(int channel);

    void setDeviceConfig(String sound, HaDeviceData config);

    HaDeviceProgram copyProgram(HaDeviceProgram lesson);

    boolean isChannelEnabled(int key);

    void resetState();
}

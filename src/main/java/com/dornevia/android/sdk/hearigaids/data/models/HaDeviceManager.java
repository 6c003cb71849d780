package com.dornevia.android.sdk.hearigaids.data.models;

import java.util.List;

/**
 * Device-level operations, each taking the SdkModule it acts on as an argument.
 */
public interface HaDeviceManager {
    List<HaDeviceProgram> getPrograms(SdkModule device, int mode);
    HaDeviceProgram getActiveProgram(SdkModule device);
    void setDeviceEnabled(SdkModule device, boolean enabled);
    boolean isPaired(SdkModule device);
    void removeProgram(HaDeviceProgram program);
    boolean isConnected(SdkModule device);
    boolean isSameDevice(SdkModule a, SdkModule b);
    HaDeviceData mergeSettings(SdkModule sdkModule, HaDeviceProgram program, HaDeviceData settings);
    HaDeviceProgram getProgram2(SdkModule device, int progIndex);
    int getState(SdkModule device);
    void setState(SdkModule device, int state);
}

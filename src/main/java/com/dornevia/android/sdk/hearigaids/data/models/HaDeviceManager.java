/*
 * Declares device-level operations: reading and choosing programs, enabling a device, pairing,
 * connection and state queries, merging settings and comparing two devices. setActiveProgram is
 * the one method given only a program and no device.
 */
package com.dornevia.android.sdk.hearigaids.data.models;

import java.util.List;

/**
 * Device-level operations, each taking the HaDevice it acts on as an argument.
 */
public interface HaDeviceManager {
    List<HaDeviceProgram> getPrograms(HaDevice device, int mode);
    HaDeviceProgram getActiveProgram(HaDevice device);
    void setDeviceEnabled(HaDevice device, boolean enabled);
    boolean isPaired(HaDevice device);
    void setActiveProgram(HaDeviceProgram program);
    boolean isConnected(HaDevice device);
    boolean isSameDevice(HaDevice a, HaDevice b);
    HaDeviceData mergeSettings(HaDevice device, HaDeviceProgram program, HaDeviceData settings);
    HaDeviceProgram getProgram(HaDevice device, int progIndex);
    int getState(HaDevice device);
    void setState(HaDevice device, int state);
}

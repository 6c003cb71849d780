/*
 * Callbacks that push changes for one HaDevice: settings values by side, single programs or whole
 * lists, finetuning arrays, modes, program flags and indexes, plus clearDevice and refreshDevice.
 * Only writePrograms identifies the device by an id string.
 */
package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.List;

public interface ModelUpdateListener {
    void clearDevice(HaDevice ha);

    void writeSettings(HaDevice device, int value, int side, boolean globalChange);

    void writeProgram(HaDevice device, HaDeviceProgram program);

    void writePrograms(String deviceId, List<? extends HaDeviceProgram> ts3Programs);

    void writeFinetuning(HaDevice device, int[] finetuning);

    void writeProgramState(HaDevice device, HaDeviceProgram program);

    /**
     * Extends writeSettings with a one-byte triState and a satur flag.
     */
    void writeSettingsWithMode(HaDevice device, int value, int side, byte triState, boolean globalChange, boolean satur);

    void writeFineTuningParams(HaDevice device, int value, int constant, int side, int bank, int[] fineTuning, byte triState, boolean satur);

    void writeMode(HaDevice haDevice, int program);

    void writeProgramForFlags(HaDevice device, HaDeviceProgram program, int flags);

    void writeProgramIndex(HaDevice device, int paramIndex, int programKey);

    void refreshDevice(HaDevice device);
}

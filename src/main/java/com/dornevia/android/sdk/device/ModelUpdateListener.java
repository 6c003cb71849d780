package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram;

import java.util.List;

/**
 * Receives per-device change events. Most callbacks carry the HaDevice, but onLessonsChanged
 * carries only an address. Both settings callbacks pass appliedIndex as a byte.
 */
public interface ModelUpdateListener {

    void onModelChanged(HaDevice model);

    void onProgramIndexChanged(HaDevice model, int index);

    void onVolumeChanged(HaDevice model, int level, int step);

    void onSettingChanged(HaDevice model, int config, int active, byte appliedIndex, boolean isMute, boolean isReset);

    void onSettingsChanged(HaDevice model, int config, int active, int soundInLevel, int micGainLevel, int[] allLevels, byte appliedIndex, boolean isMute);

    void onFlagChanged(HaDevice model, int flag, int value, boolean garbage);

    void onProgramChanged(HaDevice model, HaDeviceProgram program);

    void onProgramChangedAt(HaDevice model, HaDeviceProgram lesson,int key);

    void onValuesChanged(HaDevice model, int[] finetuning);

    void onLessonsChanged(String address, List<? extends HaDeviceProgram> programs);

    void onModelRemoved(HaDevice model);

    void onProgramRemoved(HaDevice model,HaDeviceProgram medium);
}

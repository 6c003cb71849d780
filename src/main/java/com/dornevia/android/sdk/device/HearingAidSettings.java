/*
 * Write side that HearingAidManager forwards to unchanged for gain by side, stepped gain, mute,
 * auto mode, finetuning and channel enablement. applyDeviceSettings pairs an HaDevice with
 * HaDeviceData.
 */
package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.finetuning.Finetuning;
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;

public interface HearingAidSettings {

    void setChannelEnabled(int channel, boolean enable);

    void applyDeviceSettings(HaDevice device, HaDeviceData settings);

    void applyGain(Side side, int level, boolean mute, boolean overFill);

    void applyGainWithStep(Side side, int level, boolean mute, boolean overFill, int amount);

    void applyFinetuning(Finetuning data);

    void setMuted(boolean enable);

    void setAutoMode(boolean enable);
}

/*
 * Carries a sound-mixer percentage for a hearing aid as the only extra of the sound-mixer action.
 * The percentage is either passed in directly or computed from the device by SoundMixerCalculator.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator;

public class SoundMixerAction extends BaseAction implements Action<Integer> {
    private int mixerPercentage;

    public SoundMixerAction(HaDevice hearingAid, int mixerPercentage){
        super(hearingAid);
        this.mixerPercentage = mixerPercentage;
    }

    public SoundMixerAction(HaDevice hearingAid) {
        super(hearingAid);
        // The value is computed once, at construction, so device changes made afterwards don't
        // show up in getExtras.
        this.mixerPercentage = new SoundMixerCalculator(getHearingAid()).toUserLevel();
    }


    @Override
    public Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putInt("ExtraSoundMixerPercentage", mixerPercentage);
        return extras;
    }

    @Override
    public String getActionName() {
        return "SoundMixerChanged";
    }
}

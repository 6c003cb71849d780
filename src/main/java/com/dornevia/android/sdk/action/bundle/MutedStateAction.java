/*
 * Builds the muted-state-changed bundle, recording the device side and writing the fixed mute flag
 * under a left key, a right key, or both, chosen by that side.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

public class MutedStateAction extends BaseAction implements Action<Boolean> {

    private final boolean muted;

    public MutedStateAction(HaDevice hearingAid, boolean muted) {
        super(hearingAid);
        this.muted = muted;
    }

    @Override
    public Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putString("ExtraDeviceSide", getHearingAid().getSide().name());
        // LEFT fills only the left key and RIGHT only the right; any other side constant sets both
        // keys, so muted=true then gives true under both.
        switch (getHearingAid().getSide()) {
            case LEFT:
                extras.putBoolean("ExtraLeftMutedState", muted);
                break;
            case RIGHT:
                extras.putBoolean("ExtraRightMutedState", muted);
                break;
            default:
                extras.putBoolean("ExtraLeftMutedState", muted);
                extras.putBoolean("ExtraRightMutedState", muted);
                break;
        }

        return extras;
    }

    @Override
    public String getActionName() {
        return "ActionMutedStateChanged";
    }
}

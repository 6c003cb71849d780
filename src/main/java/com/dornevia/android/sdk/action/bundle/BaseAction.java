/*
 * Holds the hearing aid that an action refers to, and subclasses read it through getHearingAid
 * when they fill their extras.
 */
package com.dornevia.android.sdk.action.bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

public class BaseAction {
    private HaDevice hearingAid;
    public BaseAction(HaDevice hearingAid) {
        this.hearingAid = hearingAid;
    }

    public HaDevice getHearingAid() {
        return hearingAid;
    }
}

/*
 * Wraps an array of fine-tuning values for a hearing aid and exposes it as the only extra of the
 * fine-tuning-changed action.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

public class FinetuningAction extends BaseAction implements Action<int[]> {

    private int[] finetuningValues;

    public FinetuningAction(HaDevice hearingAid, int[] finetuningValues) {
        super(hearingAid);
        this.finetuningValues = finetuningValues;
    }

    @Override
    public Bundle getExtras() {
        Bundle extras = new Bundle();
        // The hearing aid passed to the constructor is not written to the bundle, only the array
        // held in the field.
        extras.putIntArray("ExtraFinetuning", finetuningValues);
        return extras;
    }

    @Override
    public String getActionName() {
        return "ActionFinetuningChanged";
    }
}

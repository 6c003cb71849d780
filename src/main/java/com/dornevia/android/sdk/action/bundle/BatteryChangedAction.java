/*
 * Packs a hearing aid's side, battery level and battery flag into a new Bundle for the
 * battery-changed action, reading the device's settings at each getExtras call.
 */
package com.dornevia.android.sdk.action.bundle;

import android.os.Bundle;

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice;

public class BatteryChangedAction extends BaseAction implements Action {
    public BatteryChangedAction(HaDevice hearingAid) {
        super(hearingAid);
    }

    @Override
    public Bundle getExtras() {
        Bundle extras = new Bundle();
        // The side is stored as the enum constant's name(), so a null side throws here.
        extras.putString("ExtraDeviceSide", getHearingAid().getSide().name());
        extras.putDouble("ExtraBatteryLevel", getHearingAid().getSettings().getBatteryLevel());
        // Despite its key, this extra carries the invalid flag (BatteryLevelReceiver reads it so).
        extras.putBoolean("ExtraBatteryValid", getHearingAid().getSettings().isInvalidBattery());
        return extras;
    }

    @Override
    public String getActionName() {
        return "ActionBatteryChanged";
    }
}

/*
 * Bridges a proximity-level property change to a SideValueCallback, reporting the start and end
 * index of the current level for one fixed ear.
 */
package com.dornevia.android.sdk.volume.binding;

import androidx.databinding.Observable;

import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.device.battery.ProximityLevel;
import com.dornevia.android.sdk.callbacks.SideValueCallback;
import com.dornevia.android.sdk.connection2.Side;

public class ProximityChangeCallback extends Observable.OnPropertyChangedCallback {

    private final Side side;
    private final SideValueCallback volumeSink;
    private final HearingAidManagerApi stateProvider;

    public ProximityChangeCallback(Side side, HearingAidManagerApi stateProvider, SideValueCallback sink) {

        this.side = side;
        this.volumeSink = sink;
        this.stateProvider = stateProvider;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {

        // Sender and propertyId are ignored, and the level is re-read from the
        // HearingAidManagerApi for this callback's side; a null level sends nothing.
        ProximityLevel str = stateProvider.getProximityLevel(side).get();

        if(str != null) {
            volumeSink.onSideValue(side, str.getStartIndex(), str.getEndIndex());
        }
    }
}

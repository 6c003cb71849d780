/*
 * A map fragment that, before the base start logic requests the map, decides whether location
 * callbacks should run.
 */
package com.dornevia.android.pa.controls.map;

import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.sdk.storage.models.HaLastLocation;

public class FindMyHaMapFragment extends BaseMapFragment {

    DorneviaSdkInteractor dorneviaSdkInteractor;
    ProgramDataInteractor programDataInteractor;

    @Override
    public void onStart() {
        final HaLastLocation lastLocations = programDataInteractor.getLastLocations$pa();
        final boolean hasLastKnownLocations = lastLocations != null
                && (lastLocations.getRightLocation() != null || lastLocations.getLeftLocation() != null);
        // This is true only with no stored left or right location and demo mode off; e.g. null
        // lastLocations outside demo mode gives true. It is set before super.onStart.
        mShouldCallLocationCallbacks = !hasLastKnownLocations && !dorneviaSdkInteractor.isDemoMode();
        super.onStart();
    }
}

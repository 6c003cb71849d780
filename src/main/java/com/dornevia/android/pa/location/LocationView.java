/*
 * Display contract for a location screen: show a placeholder, a message given by string resource
 * ID, or a map coordinate.
 */
package com.dornevia.android.pa.location;

import androidx.annotation.StringRes;

import com.google.android.gms.maps.model.LatLng;

public interface LocationView {
    void showPlaceholder();

    void showMessage(@StringRes int messageResId);

    void showLocation(LatLng location);
}

package com.dornevia.android.pa.controls.map;

import androidx.annotation.Keep;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

@Keep
public class GeoFenceMap extends BaseMapFragment implements GoogleMap.OnCameraChangeListener {
    private static final float  ZOOM_LEVEL = 15.0f;
    private        float        mCurrentZoom;
    private        boolean      mUserMapInteraction;

    /**
     * Constructor.
     */
    public GeoFenceMap() {
        mUserMapInteraction = false;
        // -1 never equals a real zoom level, so the first camera change always sets the
        // interaction flag.
        mCurrentZoom = -1.0f;
    }

    /**
     * Cleans the map on the screen.
     */
    public void clearMap() {
        if(null != getGoogleMap()) {
            getGoogleMap().clear();
        }
    }

    /**
     * Get method for current zoom level.
     * @return {@code Float}
     *         returns current zoom.
     */
    public float getCurrentZoom()    { return mCurrentZoom; }

    /**
     * Get method to check whether the user made any map interaction or not.
     * @return {@code boolean}
     *         returns true if user made any map interaction.
     */
    public boolean hasUserInteractedWithMap()  { return mUserMapInteraction; }

    @Override
    public void onCameraChange(CameraPosition position) {
        final float zoom = position.zoom;
        // Only zoom changes count; panning at the same zoom leaves the flag untouched, while a
        // zoom set from code, as in setCameraToLocation, also sets it.
        if (zoom != mCurrentZoom) {
            mCurrentZoom = zoom;
            mUserMapInteraction = true;
        }
    }

    /**
     * Sets Google map camera change listener.
     */
    public void setCameraChangeListener() {
        if(null != getGoogleMap()) {
            // Does nothing until the map is ready, so call this after onMapReady.
            getGoogleMap().setOnCameraChangeListener(this);
        }
    }

    /**
     * Sets map to given location.
     * @param location
     *        {@code LatLng} location.
     */
    public void setCameraToLocation(LatLng location) {
        if(null != getGoogleMap()) {
            final CameraUpdate
                    update = CameraUpdateFactory.newLatLngZoom(location, ZOOM_LEVEL);
            getGoogleMap().moveCamera(update);
        }
    }
}

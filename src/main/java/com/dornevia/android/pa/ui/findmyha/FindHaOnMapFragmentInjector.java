/*
 * Writes a location settings client into the map fragment's package-visible field; call it before
 * the fragment uses it.
 */
package com.dornevia.android.pa.ui.findmyha;

import com.google.android.gms.location.SettingsClient;

public final class FindHaOnMapFragmentInjector {
    public static void injectLocationClient(FindHaOnMapFragment instance, SettingsClient locationClient) {
        instance.locationClient = locationClient;
    }
}

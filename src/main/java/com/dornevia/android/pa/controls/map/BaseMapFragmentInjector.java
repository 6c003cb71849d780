/*
 * Static setter that fills the package-visible preferences field of a BaseMapFragment from outside
 * it.
 */
package com.dornevia.android.pa.controls.map;

import com.dornevia.android.pa.preferences.AppPreferences;

public final class BaseMapFragmentInjector {
    public static void injectAppSharedPreferences(BaseMapFragment instance, AppPreferences appSharedPreferences) {
        instance.appSharedPreferences = appSharedPreferences;
    }
}

/*
 * Declares the dagger.android injector for GeoFenceMap, plus a Builder as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.controls.map.GeoFenceMap;
import dagger.android.AndroidInjector;

public interface GeoFenceMapComponent extends AndroidInjector<GeoFenceMap> {
   interface Builder extends AndroidInjector.Factory<GeoFenceMap> {
   }
}

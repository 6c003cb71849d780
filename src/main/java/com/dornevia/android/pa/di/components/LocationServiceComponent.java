/*
 * Declares the dagger.android injector for LocationService, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.location.LocationService;
import dagger.android.AndroidInjector;

public interface LocationServiceComponent extends AndroidInjector<LocationService> {
   interface Builder extends AndroidInjector.Factory<LocationService> {
   }
}

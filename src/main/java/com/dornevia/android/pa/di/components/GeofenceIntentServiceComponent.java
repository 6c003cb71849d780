/*
 * Declares the dagger.android injector for GeofenceIntentService, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.location.GeofenceIntentService;
import dagger.android.AndroidInjector;

public interface GeofenceIntentServiceComponent extends AndroidInjector<GeofenceIntentService> {
   interface Builder extends AndroidInjector.Factory<GeofenceIntentService> {
   }
}

/*
 * Declares the dagger.android injector for LocationPrimerFragment, plus a nested Builder that acts
 * as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.locationprimer.LocationPrimerFragment;
import dagger.android.AndroidInjector;

public interface LocationPrimerFragmentComponent extends AndroidInjector<LocationPrimerFragment> {
   interface Builder extends AndroidInjector.Factory<LocationPrimerFragment> {
   }
}

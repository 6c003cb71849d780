/*
 * Declares the dagger.android injector for LocationPrimerBaseFragment, plus a nested Builder that
 * acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.locationprimer.LocationPrimerBaseFragment;
import dagger.android.AndroidInjector;

public interface LocationPrimerBaseFragmentComponent extends AndroidInjector<LocationPrimerBaseFragment> {
   interface Builder extends AndroidInjector.Factory<LocationPrimerBaseFragment> {
   }
}

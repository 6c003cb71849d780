/*
 * Declares the dagger.android injector for FindMyHaMapFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.controls.map.FindMyHaMapFragment;
import dagger.android.AndroidInjector;

public interface FindMyHaMapFragmentComponent extends AndroidInjector<FindMyHaMapFragment> {
   interface Builder extends AndroidInjector.Factory<FindMyHaMapFragment> {
   }
}

/*
 * Declares the dagger.android injector for FindHaOnMapFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.findmyha.FindHaOnMapFragment;
import dagger.android.AndroidInjector;

public interface FindHaOnMapFragmentComponent extends AndroidInjector<FindHaOnMapFragment> {
   interface Builder extends AndroidInjector.Factory<FindHaOnMapFragment> {
   }
}

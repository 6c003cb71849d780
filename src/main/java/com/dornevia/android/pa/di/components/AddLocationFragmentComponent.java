/*
 * Declares the dagger.android injector for AddLocationFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.addlocation.AddLocationFragment;
import dagger.android.AndroidInjector;

public interface AddLocationFragmentComponent extends AndroidInjector<AddLocationFragment> {
   interface Builder extends AndroidInjector.Factory<AddLocationFragment> {
   }
}

/*
 * Declares the dagger.android injector for FindMyHaFragment, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.findmyha.FindMyHaFragment;
import dagger.android.AndroidInjector;

public interface FindMyHaFragmentComponent extends AndroidInjector<FindMyHaFragment> {
   interface Builder extends AndroidInjector.Factory<FindMyHaFragment> {
   }
}

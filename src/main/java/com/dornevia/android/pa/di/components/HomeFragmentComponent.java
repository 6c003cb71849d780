/*
 * Declares the dagger.android injector for HomeFragment, plus a Builder as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.home.HomeFragment;
import dagger.android.AndroidInjector;

public interface HomeFragmentComponent extends AndroidInjector<HomeFragment> {
   interface Builder extends AndroidInjector.Factory<HomeFragment> {
   }
}

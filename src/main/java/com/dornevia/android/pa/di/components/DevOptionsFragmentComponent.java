/*
 * Declares the dagger.android injector for DevOptionsFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.devoptions.DevOptionsFragment;
import dagger.android.AndroidInjector;

public interface DevOptionsFragmentComponent extends AndroidInjector<DevOptionsFragment> {
   interface Builder extends AndroidInjector.Factory<DevOptionsFragment> {
   }
}

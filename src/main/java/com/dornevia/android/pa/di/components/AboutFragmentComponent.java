/*
 * Declares the dagger.android injector for AboutFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.about.AboutFragment;
import dagger.android.AndroidInjector;

public interface AboutFragmentComponent extends AndroidInjector<AboutFragment> {
   interface Builder extends AndroidInjector.Factory<AboutFragment> {
   }
}

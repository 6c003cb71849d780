/*
 * Declares the dagger.android injector for AppearanceFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.appearance.AppearanceFragment;
import dagger.android.AndroidInjector;

public interface AppearanceFragmentComponent extends AndroidInjector<AppearanceFragment> {
   interface Builder extends AndroidInjector.Factory<AppearanceFragment> {
   }
}

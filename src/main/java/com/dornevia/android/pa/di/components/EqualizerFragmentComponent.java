/*
 * Declares the dagger.android injector for EqualizerFragment, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.equalizer.EqualizerFragment;
import dagger.android.AndroidInjector;

public interface EqualizerFragmentComponent extends AndroidInjector<EqualizerFragment> {
   interface Builder extends AndroidInjector.Factory<EqualizerFragment> {
   }
}

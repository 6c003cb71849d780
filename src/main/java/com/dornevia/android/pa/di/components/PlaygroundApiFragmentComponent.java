/*
 * Declares the dagger.android injector for PlaygroundApiFragment, plus a nested Builder that acts
 * as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.apiplayground.PlaygroundApiFragment;
import dagger.android.AndroidInjector;

public interface PlaygroundApiFragmentComponent extends AndroidInjector<PlaygroundApiFragment> {
   interface Builder extends AndroidInjector.Factory<PlaygroundApiFragment> {
   }
}

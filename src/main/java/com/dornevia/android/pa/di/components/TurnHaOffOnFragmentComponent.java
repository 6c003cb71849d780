/*
 * Declares the dagger.android injector for TurnHaOffOnFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.TurnHaOffOnFragment;
import dagger.android.AndroidInjector;

public interface TurnHaOffOnFragmentComponent extends AndroidInjector<TurnHaOffOnFragment> {
   interface Builder extends AndroidInjector.Factory<TurnHaOffOnFragment> {
   }
}

/*
 * Declares the dagger.android injector for ChooseHATypeFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.ChooseHATypeFragment;
import dagger.android.AndroidInjector;

public interface ChooseHaTypeFragmentComponent extends AndroidInjector<ChooseHATypeFragment> {
   interface Builder extends AndroidInjector.Factory<ChooseHATypeFragment> {
   }
}

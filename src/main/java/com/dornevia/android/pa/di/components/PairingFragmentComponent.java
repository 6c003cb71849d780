/*
 * Declares the dagger.android injector for PairingFragment, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.PairingFragment;
import dagger.android.AndroidInjector;

public interface PairingFragmentComponent extends AndroidInjector<PairingFragment> {
   interface Builder extends AndroidInjector.Factory<PairingFragment> {
   }
}

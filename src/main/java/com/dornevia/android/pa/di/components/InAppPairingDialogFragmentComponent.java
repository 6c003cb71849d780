/*
 * Declares the dagger.android injector for InAppPairingDialogFragment, plus a nested Builder that
 * acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.InAppPairingDialogFragment;
import dagger.android.AndroidInjector;

public interface InAppPairingDialogFragmentComponent extends AndroidInjector<InAppPairingDialogFragment> {
   interface Builder extends AndroidInjector.Factory<InAppPairingDialogFragment> {
   }
}

/*
 * Declares the dagger.android injector for InAppPairingActivity, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.InAppPairingActivity;
import dagger.android.AndroidInjector;

public interface InAppPairingActivityComponent extends AndroidInjector<InAppPairingActivity> {
   interface Builder extends AndroidInjector.Factory<InAppPairingActivity> {
   }
}

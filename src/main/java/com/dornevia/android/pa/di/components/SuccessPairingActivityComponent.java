/*
 * Declares the dagger.android injector for SuccessPairingActivity, plus a nested Builder that acts
 * as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.inapppairing.success.SuccessPairingActivity;
import dagger.android.AndroidInjector;

public interface SuccessPairingActivityComponent extends AndroidInjector<SuccessPairingActivity> {
   interface Builder extends AndroidInjector.Factory<SuccessPairingActivity> {
   }
}

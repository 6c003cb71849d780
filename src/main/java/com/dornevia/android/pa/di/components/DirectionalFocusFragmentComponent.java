/*
 * Declares the dagger.android injector for DirectionalFocusFragment members, plus a nested Builder
 * that acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.controls.dialogs.directionalfocus.DirectionalFocusFragment;
import dagger.android.AndroidInjector;

public interface DirectionalFocusFragmentComponent extends AndroidInjector<DirectionalFocusFragment> {
   interface Builder extends AndroidInjector.Factory<DirectionalFocusFragment> {
   }
}

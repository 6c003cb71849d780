/*
 * Declares the dagger.android injector for SomethingWentWrongFragment, plus a nested Builder that
 * acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.pafirmwareupdate.SomethingWentWrongFragment;
import dagger.android.AndroidInjector;

public interface SomethingWentWrongFragmentComponent extends AndroidInjector<SomethingWentWrongFragment> {
   interface Builder extends AndroidInjector.Factory<SomethingWentWrongFragment> {
   }
}

/*
 * Declares the dagger.android injector for FirmwareUpdateFragment, plus a nested Builder that acts
 * as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateFragment;
import dagger.android.AndroidInjector;

public interface FirmwareUpdateFragmentComponent extends AndroidInjector<FirmwareUpdateFragment> {
   interface Builder extends AndroidInjector.Factory<FirmwareUpdateFragment> {
   }
}

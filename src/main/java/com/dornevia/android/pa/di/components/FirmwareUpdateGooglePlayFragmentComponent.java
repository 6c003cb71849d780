/*
 * Declares the dagger.android injector for FirmwareUpdateGooglePlayFragment members, plus a nested
 * Builder that acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateGooglePlayFragment;
import dagger.android.AndroidInjector;

public interface FirmwareUpdateGooglePlayFragmentComponent extends AndroidInjector<FirmwareUpdateGooglePlayFragment> {
   interface Builder extends AndroidInjector.Factory<FirmwareUpdateGooglePlayFragment> {
   }
}

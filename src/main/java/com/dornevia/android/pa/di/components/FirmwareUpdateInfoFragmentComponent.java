/*
 * Declares the dagger.android injector for FirmwareUpdateInfoFragment, plus a nested Builder that
 * acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateInfoFragment;
import dagger.android.AndroidInjector;

public interface FirmwareUpdateInfoFragmentComponent extends AndroidInjector<FirmwareUpdateInfoFragment> {
   interface Builder extends AndroidInjector.Factory<FirmwareUpdateInfoFragment> {
   }
}

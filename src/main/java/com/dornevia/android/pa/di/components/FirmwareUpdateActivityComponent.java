/*
 * Declares the dagger.android injector for FirmwareUpdateActivity, plus a nested Builder that acts
 * as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.pafirmwareupdate.FirmwareUpdateActivity;
import dagger.android.AndroidInjector;

public interface FirmwareUpdateActivityComponent extends AndroidInjector<FirmwareUpdateActivity> {
   interface Builder extends AndroidInjector.Factory<FirmwareUpdateActivity> {
   }
}

/*
 * Declares the dagger.android injector for IpStepsActivity, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.interactivepersonalization.ipparent.IpStepsActivity;
import dagger.android.AndroidInjector;

public interface IpStepsActivityComponent extends AndroidInjector<IpStepsActivity> {
   interface Builder extends AndroidInjector.Factory<IpStepsActivity> {
   }
}

/*
 * Declares the dagger.android injector for IpProgressFragment, plus a nested Builder that acts as
 * its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.interactivepersonalization.progress.IpProgressFragment;
import dagger.android.AndroidInjector;

public interface IpProgressFragmentComponent extends AndroidInjector<IpProgressFragment> {
   interface Builder extends AndroidInjector.Factory<IpProgressFragment> {
   }
}

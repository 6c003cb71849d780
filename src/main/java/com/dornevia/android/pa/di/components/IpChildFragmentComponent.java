/*
 * Declares the dagger.android injector for IpChildFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.interactivepersonalization.ipchild.IpChildFragment;
import dagger.android.AndroidInjector;

public interface IpChildFragmentComponent extends AndroidInjector<IpChildFragment> {
   interface Builder extends AndroidInjector.Factory<IpChildFragment> {
   }
}

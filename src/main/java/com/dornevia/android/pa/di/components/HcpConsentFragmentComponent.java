/*
 * Declares the dagger.android injector for HcpConsentFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.fragments.HcpConsentFragment;
import dagger.android.AndroidInjector;

public interface HcpConsentFragmentComponent extends AndroidInjector<HcpConsentFragment> {
   interface Builder extends AndroidInjector.Factory<HcpConsentFragment> {
   }
}

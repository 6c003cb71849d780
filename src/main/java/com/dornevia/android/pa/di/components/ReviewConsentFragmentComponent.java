/*
 * Declares the dagger.android injector for ReviewConsentFragment, plus a nested Builder that acts
 * as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.fragments.ReviewConsentFragment;
import dagger.android.AndroidInjector;

public interface ReviewConsentFragmentComponent extends AndroidInjector<ReviewConsentFragment> {
   interface Builder extends AndroidInjector.Factory<ReviewConsentFragment> {
   }
}

/*
 * Declares the dagger.android injector for TermsOfUseFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.termsofuse.TermsOfUseFragment;
import dagger.android.AndroidInjector;

public interface TermsOfUseFragmentComponent extends AndroidInjector<TermsOfUseFragment> {
   interface Builder extends AndroidInjector.Factory<TermsOfUseFragment> {
   }
}

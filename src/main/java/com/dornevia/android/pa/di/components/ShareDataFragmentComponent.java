/*
 * Declares the dagger.android injector for ShareDataFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.fragments.ShareDataFragment;
import dagger.android.AndroidInjector;

public interface ShareDataFragmentComponent extends AndroidInjector<ShareDataFragment> {
   interface Builder extends AndroidInjector.Factory<ShareDataFragment> {
   }
}

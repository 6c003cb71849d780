/*
 * Declares the dagger.android injector for MoreFragment, plus a Builder as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.more.MoreFragment;
import dagger.android.AndroidInjector;

public interface MoreFragmentComponent extends AndroidInjector<MoreFragment> {
   interface Builder extends AndroidInjector.Factory<MoreFragment> {
   }
}

/*
 * Declares the dagger.android injector for ConnectionGuideFragment, plus a nested Builder that
 * acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.connectionguide.ConnectionGuideFragment;
import dagger.android.AndroidInjector;

public interface ConnectionGuideFragmentComponent extends AndroidInjector<ConnectionGuideFragment> {
   interface Builder extends AndroidInjector.Factory<ConnectionGuideFragment> {
   }
}

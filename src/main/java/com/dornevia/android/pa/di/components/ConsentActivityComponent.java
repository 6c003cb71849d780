/*
 * Declares the dagger.android injector for ConsentActivity, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.consent.ConsentActivity;
import dagger.android.AndroidInjector;

public interface ConsentActivityComponent extends AndroidInjector<ConsentActivity> {
   interface Builder extends AndroidInjector.Factory<ConsentActivity> {
   }
}

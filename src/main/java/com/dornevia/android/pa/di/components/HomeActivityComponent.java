/*
 * Declares the dagger.android injector for HomeActivity, plus a Builder as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.home.HomeActivity;
import dagger.android.AndroidInjector;

public interface HomeActivityComponent extends AndroidInjector<HomeActivity> {
   interface Builder extends AndroidInjector.Factory<HomeActivity> {
   }
}

/*
 * Declares the dagger.android injector for SplashFragment, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.splash.SplashFragment;
import dagger.android.AndroidInjector;

public interface SplashFragmentComponent extends AndroidInjector<SplashFragment> {
   interface Builder extends AndroidInjector.Factory<SplashFragment> {
   }
}

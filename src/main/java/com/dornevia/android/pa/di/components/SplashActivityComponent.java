/*
 * Declares the dagger.android injector for SplashActivity, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.splash.SplashActivity;
import dagger.android.AndroidInjector;

public interface SplashActivityComponent extends AndroidInjector<SplashActivity> {
   interface Builder extends AndroidInjector.Factory<SplashActivity> {
   }
}

package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.home.HomeFragment2;
import dagger.android.AndroidInjector;

/**
 * Injects HomeFragment2 members. The Builder creates this injector for dagger.android.
 */
public interface HomeViewComponent extends AndroidInjector<HomeFragment2> {
   interface Builder extends AndroidInjector.Factory<HomeFragment2> {
   }
}

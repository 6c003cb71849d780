/*
 * Declares the dagger.android injector for SslActivity, plus a Builder as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.ssl.SslActivity;
import dagger.android.AndroidInjector;

public interface SslActivityComponent extends AndroidInjector<SslActivity> {
   interface Builder extends AndroidInjector.Factory<SslActivity> {
   }
}

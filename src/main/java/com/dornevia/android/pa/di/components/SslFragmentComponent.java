/*
 * Declares the dagger.android injector for SslFragment, plus a Builder as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.ssl.SslFragment;
import dagger.android.AndroidInjector;

public interface SslFragmentComponent extends AndroidInjector<SslFragment> {
   interface Builder extends AndroidInjector.Factory<SslFragment> {
   }
}

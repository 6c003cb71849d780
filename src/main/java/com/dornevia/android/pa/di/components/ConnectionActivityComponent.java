/*
 * Declares the dagger.android injector for ConnectionActivity, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.connection.ConnectionActivity;
import dagger.android.AndroidInjector;

public interface ConnectionActivityComponent extends AndroidInjector<ConnectionActivity> {
   interface Builder extends AndroidInjector.Factory<ConnectionActivity> {
   }
}

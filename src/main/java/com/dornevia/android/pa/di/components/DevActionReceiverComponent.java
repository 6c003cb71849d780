/*
 * Declares the dagger.android injector for DevActionReceiver, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.devtools.DevActionReceiver;
import dagger.android.AndroidInjector;

public interface DevActionReceiverComponent extends AndroidInjector<DevActionReceiver> {
   interface Builder extends AndroidInjector.Factory<DevActionReceiver> {
   }
}

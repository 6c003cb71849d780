/*
 * Declares the dagger.android injector for FindMyHAActionReceiver, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.findmyha.FindMyHAActionReceiver;
import dagger.android.AndroidInjector;

public interface FindMyHaActionReceiverComponent extends AndroidInjector<FindMyHAActionReceiver> {
   interface Builder extends AndroidInjector.Factory<FindMyHAActionReceiver> {
   }
}

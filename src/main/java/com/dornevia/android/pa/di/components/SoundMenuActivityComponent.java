/*
 * Declares the dagger.android injector for SoundMenuActivity, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.soundmenu.SoundMenuActivity;
import dagger.android.AndroidInjector;

public interface SoundMenuActivityComponent extends AndroidInjector<SoundMenuActivity> {
   interface Builder extends AndroidInjector.Factory<SoundMenuActivity> {
   }
}

/*
 * Declares the dagger.android injector for SoundMixerFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.soundmixer.SoundMixerFragment;
import dagger.android.AndroidInjector;

public interface SoundMixerFragmentComponent extends AndroidInjector<SoundMixerFragment> {
   interface Builder extends AndroidInjector.Factory<SoundMixerFragment> {
   }
}

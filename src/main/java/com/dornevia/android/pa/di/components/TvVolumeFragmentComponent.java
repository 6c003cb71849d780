/*
 * Declares the dagger.android injector for TvVolumeFragment, plus a Builder serving as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.tvvolume.TvVolumeFragment;
import dagger.android.AndroidInjector;

public interface TvVolumeFragmentComponent extends AndroidInjector<TvVolumeFragment> {
   interface Builder extends AndroidInjector.Factory<TvVolumeFragment> {
   }
}

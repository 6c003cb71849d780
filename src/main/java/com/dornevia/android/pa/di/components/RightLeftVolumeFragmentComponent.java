/*
 * Declares the dagger.android injector for RightLeftVolumeFragment, plus a nested Builder that
 * acts as its AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.rightleftvolume.RightLeftVolumeFragment;
import dagger.android.AndroidInjector;

public interface RightLeftVolumeFragmentComponent extends AndroidInjector<RightLeftVolumeFragment> {
   interface Builder extends AndroidInjector.Factory<RightLeftVolumeFragment> {
   }
}

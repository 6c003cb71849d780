/*
 * Declares the dagger.android injector for VideoPreviewFragment, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.videoguide.VideoPreviewFragment;
import dagger.android.AndroidInjector;

public interface VideoPreviewFragmentComponent extends AndroidInjector<VideoPreviewFragment> {
   interface Builder extends AndroidInjector.Factory<VideoPreviewFragment> {
   }
}

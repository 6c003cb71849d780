/*
 * Lets Dagger's Android support inject a VideoGuideFragment; the nested Builder is the factory
 * creating that injector.
 */
package com.dornevia.android.pa.di.components;

import dagger.android.AndroidInjector;
import com.dornevia.android.pa.ui.videoguide.VideoGuideFragment;

public interface VideoGuideFragmentSubcomponent extends AndroidInjector<VideoGuideFragment> {
    interface Builder extends AndroidInjector.Factory<VideoGuideFragment> {
    }
}

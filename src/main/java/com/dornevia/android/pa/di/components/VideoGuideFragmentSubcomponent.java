package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.videoguide.VideoGuideFragment;

public interface VideoGuideFragmentSubcomponent extends d.b.b_2<VideoGuideFragment> {
    interface Builder extends d.b.b_2.b_3<VideoGuideFragment> {
    }
}

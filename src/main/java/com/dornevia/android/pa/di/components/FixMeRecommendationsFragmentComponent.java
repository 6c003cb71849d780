package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.fixme.FixMeRecommendationsFragment;
import dagger.android.AndroidInjector;

public interface FixMeRecommendationsFragmentComponent extends AndroidInjector<FixMeRecommendationsFragment> {
   interface Builder extends AndroidInjector.Factory<FixMeRecommendationsFragment> {
   }
}

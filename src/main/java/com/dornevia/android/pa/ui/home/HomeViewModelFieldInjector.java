package com.dornevia.android.pa.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

public final class HomeViewModelFieldInjector {
  /**
   * Targets HomeFragment2, not HomeFragment. The value is assigned with no null check.
   */
  public static void setViewModelFactory(HomeFragment2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns to the trackerManager field, with no null check.
   */
  public static void setTracker(HomeFragment2 instance, AppAnalyticsTracker tracker) {
    instance.trackerManager = tracker;
  }
}

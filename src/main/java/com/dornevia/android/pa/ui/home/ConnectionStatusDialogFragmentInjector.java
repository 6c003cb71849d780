/*
 * Writes injected dependencies straight into a ConnectionStatusDialogFragment's fields; each
 * setter is static and overwrites whatever the field held.
 */
package com.dornevia.android.pa.ui.home;

import androidx.lifecycle.ViewModelProvider;

import com.dornevia.android.pa.tracking.AppAnalyticsTracker;

public final class ConnectionStatusDialogFragmentInjector {
  /**
   * The value is assigned with no null check.
   */
  public static void setViewModelFactory(ConnectionStatusDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the tracker in trackerManager; a later call replaces the earlier value.
   */
  public static void setTracker(ConnectionStatusDialogFragment instance, AppAnalyticsTracker tracker) {
    instance.trackerManager = tracker;
  }
}

/*
 * Static helpers that each assign one dependency to a field of a BaseFragment, so injection code
 * can fill a fragment after it has been created. Every method is a bare assignment with no null
 * check, and repeating a call overwrites the earlier value. Method names do not always mirror the
 * field: injectSettings writes the ConsentSettings into sessionPreferences, while injectStore
 * writes the AppPreferences into appSharedPreferences.
 */
package com.dornevia.android.pa.ui.base;

import androidx.lifecycle.ViewModelProvider;

import com.dornevia.android.pa.ActivityTracker;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.ui.home.PairingSuccessContract;
import com.dornevia.android.pa.ui.home.StartDemoModeContract;

public final class BaseFragmentInjector {
  public static void injectViewModelFactory(BaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStore(BaseFragment instance,
      AppPreferences appSharedPreferences) {
    instance.appSharedPreferences = appSharedPreferences;
  }

  public static void injectSettings(BaseFragment instance,
      ConsentSettings sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectAppComponent(BaseFragment instance,
      ActivityTracker activityTracker) {
    instance.simpleLifeCycleListener = activityTracker;
  }

  public static void injectHomeState(BaseFragment instance,
      StartDemoModeContract demoModeActivityContract) {
    instance.demoModeActivityContract = demoModeActivityContract;
  }

  /**
   * BluetoothEnableContract is used without an import, so it resolves to this same package.
   * BaseViewModelFactory is the code that builds it.
   */
  public static void injectFragmentHelper(BaseFragment instance,
      BluetoothEnableContract enableBluetoothContract) {
    instance.enableBluetoothContract = enableBluetoothContract;
  }

  public static void injectHomeHelper(BaseFragment instance,
      PairingSuccessContract successActivityContract) {
    instance.successActivityContract = successActivityContract;
  }

  public static void injectTrackerManager(BaseFragment instance,
      AppAnalyticsTracker trackerManager) {
    instance.trackerManager = trackerManager;
  }
}

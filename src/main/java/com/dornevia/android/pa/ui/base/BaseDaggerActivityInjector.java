/*
 * Static helpers that each copy one dependency into a field of a BaseDaggerActivity, so injection
 * code can fill an activity that the Android system constructed without arguments. Each method is
 * a single assignment with no checks: a null argument leaves that field null, and calling a method
 * twice keeps the last value. The field that gets set is given by the assignment, not the method
 * name. For example, injectDialogHelper fills locationAwareActivityDelegate, and
 * injectAppComponent fills simpleLifeCycleListener.
 */
package com.dornevia.android.pa.ui.base;

import dagger.android.AndroidInjector;
import androidx.lifecycle.ViewModelProvider;

import com.dornevia.android.pa.ActivityTracker;
import com.dornevia.android.pa.DorneviaApp;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.LocaleChangeHandler;
import com.dornevia.android.pa.util.LocationPermissionHelper;

import dagger.android.DispatchingAndroidInjector;
public final class BaseDaggerActivityInjector {
  public static void injectAndroidInjector(BaseDaggerActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectApplication(BaseDaggerActivity instance, DorneviaApp application) {
    instance.app = application;
  }

  public static void injectSettings(BaseDaggerActivity instance,
      AppPreferences appSharedPreferences) {
    instance.appSharedPreferences = appSharedPreferences;
  }

  public static void injectDialogHelper(BaseDaggerActivity instance,
      LocationPermissionHelper locationPermissionHelper) {
    instance.locationAwareActivityDelegate = locationPermissionHelper;
  }

  public static void injectErrorHandler(BaseDaggerActivity instance,
      LocaleChangeHandler localeChangeHandler) {
    instance.localeAwareActivityDelegate = localeChangeHandler;
  }

  public static void injectViewModelFactory(BaseDaggerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The AppAnalyticsTracker is stored in trackerManager. BaseFragmentInjector writes the same type
   * into a field of the same name on BaseFragment.
   */
  public static void injectTrackerManager(BaseDaggerActivity instance,
      AppAnalyticsTracker trackerManager) {
    instance.trackerManager = trackerManager;
  }

  public static void injectAppComponent(BaseDaggerActivity instance,
      ActivityTracker activityTracker) {
    instance.simpleLifeCycleListener = activityTracker;
  }
}

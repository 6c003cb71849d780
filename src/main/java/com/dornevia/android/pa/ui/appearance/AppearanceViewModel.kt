/*
 * Supplies the theme options for the appearance screen and stores the user's choice. The list is
 * built once at construction: light, dark, and on newer Android a follow-system entry whose
 * preview matches the current light or dark mode. It is exposed through LiveData.
 * saveThemeSelection takes a list position and passes it to ThemeHelper, the preferences and the
 * analytics tracker, so the order of the list is the shared key among all three.
 */
package com.dornevia.android.pa.ui.appearance

import android.os.Build
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.preferences.AppPreferences
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.ui.appearance.adapter.ThemeItem
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.AndroidResourceProvider
import com.dornevia.android.pa.util.ThemeHelper
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.pa.R

class AppearanceViewModel(
  dorneviaSdkInteractor: DorneviaSdkInteractor,
  private val router: HomeRouter,
  coroutineProvider: CoroutineScopeOwner,
  private val trackerManager: AppAnalyticsTracker,
  private val appSharedPreferences: AppPreferences,
  private val androidResourceResolver: AndroidResourceProvider
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor),
  LifecycleObserver {
  override fun provide(): HomeRouter {
    return router
  }

  /**
   * Order fixes the index: 0 is light and 1 is dark. On API 29 and above, index 2 is
   * follow-system, and on API 28 or below the list has only two items.
   */
  private val themeItems: List<ThemeItem> = listOf(
    ThemeItem(R.drawable.appearance_item_light, R.string.theme_light),
    ThemeItem(R.drawable.appearance_item_dark, R.string.theme_dark)
  ).let {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
      // Chooses only the preview drawable for follow-system from the mode in effect when the list
      // is built, and it is not updated after a later mode change.
      if (androidResourceResolver.isLightMode) {
        it + ThemeItem(R.drawable.appearance_item_light, R.string.theme_follow_system)
      } else {
        it + ThemeItem(R.drawable.appearance_item_dark, R.string.theme_follow_system)
      }
    } else {
      it
    }
  }
  val themeListLiveData = MutableLiveData(themeItems)

  /**
   * The position is an index into themeItems, and it is applied first, then stored, then logged.
   */
  fun saveThemeSelection(position: Int) {
    ThemeHelper.applyTheme(position)
    appSharedPreferences.appearanceTheme = position
    trackerManager.logAppColor(position)
  }
}

/*
 * Sets a HomeActivity's dayNightAwareActivityDelegate field from a NightModeThemeUpdater,
 * replacing any earlier value.
 */
package com.dornevia.android.pa.ui.home;

import com.dornevia.android.pa.util.NightModeThemeUpdater;

public final class HomeActivityInjector {
  public static void setMenuHandler(HomeActivity instance, NightModeThemeUpdater menuHandler) {
    instance.dayNightAwareActivityDelegate = menuHandler;
  }
}

/*
 * Assigns a supplied AppearanceAdapter to the fragment's appearanceThemeAdapter field, which must
 * happen before the fragment reads that field.
 */
package com.dornevia.android.pa.ui.appearance;

import com.dornevia.android.pa.ui.appearance.adapter.AppearanceAdapter;

public final class AppearanceFragmentInjector {
  public static void injectOptions(AppearanceFragment instance, AppearanceAdapter options) {
    instance.appearanceThemeAdapter = options;
  }
}

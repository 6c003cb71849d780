package com.dornevia.android.pa.ui.appearance.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One appearance choice: its preview picture and its name.
 */
data class ThemeItem(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int)

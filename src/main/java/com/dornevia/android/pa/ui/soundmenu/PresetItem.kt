package com.dornevia.android.pa.ui.soundmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One equalizer preset in the sound menu: its name and its picture.
 */
data class PresetItem(@StringRes val nameResId: Int, @DrawableRes val imageResId: Int)

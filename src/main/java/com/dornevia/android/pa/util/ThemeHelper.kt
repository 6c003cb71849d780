package com.dornevia.android.pa.util

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies an appearance choice by its position in the appearance list: 0 light, 1 dark, 2 follow
 * the system.
 */
object ThemeHelper {

    fun applyTheme(position: Int) {
        AppCompatDelegate.setDefaultNightMode(
            when (position) {
                0 -> AppCompatDelegate.MODE_NIGHT_NO
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}

/*
 * Keeps a copy of the last seen configuration and, for HomeActivity only, sets an
 * appearance-change theme when the activity's night mode no longer matches that copy; updateTheme
 * is the single entry point.
 */
package com.dornevia.android.pa.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.dornevia.android.pa.ui.home.HomeActivity
import com.dornevia.pa.R

class NightModeThemeUpdater(context: Context) {

    /**
     * A copy, so later changes to the context's configuration do not alter the stored night mode.
     */
    private var configuration: Configuration = Configuration(context.resources.configuration)

    /**
     * Applies [R.style.AppTheme_AppearanceChangeTheme] to a [HomeActivity] whose night mode
     * differs from the stored configuration, then stores the activity's configuration.
     */
    private fun applyNightModeTheme(activity: AppCompatActivity){
        if(activity !is HomeActivity) return
        val currentNightMode: Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        val newNightMode: Int =  activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        if(currentNightMode == newNightMode) return
        activity.setTheme(R.style.AppTheme_AppearanceChangeTheme)
        // Stored only after a change, so the next call compares against the new mode.
        configuration = Configuration(activity.resources.configuration)
    }

    fun updateTheme(activity: AppCompatActivity) {
        applyNightModeTheme(activity)
    }
}

/*
 * Returns demo-mode or mission-mode shared preferences according to the toggle at each get call,
 * creating each store lazily on first use; closing clears the demo store only.
 */
package com.dornevia.android.sdk.program.repository

import android.content.SharedPreferences
import com.dornevia.android.sdk.Toggle
import javax.inject.Provider

open class SharedPreferencesProvider(
    private val missionModeSharedPreferencesProvider: Provider<SharedPreferences>,
    private val demoModeSharedPreferencesProvider: Provider<SharedPreferences>,
    private val demoSpecification: Toggle
) : Provider<SharedPreferences>, AutoCloseable {

    private val demoModeSharedPreferences by lazy { demoModeSharedPreferencesProvider.get() }
    private val missionModeSharedPreferences by lazy { missionModeSharedPreferencesProvider.get() }

    override fun get(): SharedPreferences = if (demoSpecification.isEnabled())
        demoModeSharedPreferences
    else
        missionModeSharedPreferences

    /**
     * Creates the demo store if it was never fetched, then empties it; mission data is kept.
     */
    override fun close() {
        with(demoModeSharedPreferences.edit()) {
            clear()
            apply()
        }
    }
}

/*
 * Delegate that keeps an Int in SharedPreferences under key, returning defaultValue (0 unless
 * given) when nothing is stored.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class IntPreference(
    sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int = 0,
    commit: Boolean = false
) : PreferenceProperty<Int>(sharedPreferences, key, commit) {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        // commit selects a blocking commit() over the asynchronous apply().
        sharedPreferences.edit(commit) {
            putInt(key, value)
        }
    }

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }
}

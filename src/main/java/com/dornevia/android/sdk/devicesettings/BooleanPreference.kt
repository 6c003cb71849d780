/*
 * Kotlin property delegate backed by SharedPreferences: reads return the Boolean stored under key,
 * or defaultValue when the key is absent.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class BooleanPreference(
    sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean = false,
    commit: Boolean = false
) : PreferenceProperty<Boolean>(sharedPreferences, key, commit) {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // With commit true the edit is written synchronously through commit(); otherwise apply()
        // writes it in the background.
        sharedPreferences.edit(commit) {
            putBoolean(key, value)
        }
    }

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }
}

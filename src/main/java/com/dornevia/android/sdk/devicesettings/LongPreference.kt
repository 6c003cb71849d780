/*
 * Delegate that keeps a Long in SharedPreferences under key; reads give defaultValue (0L by
 * default) when the key is missing.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class LongPreference(
    sharedPreferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Long = 0L,
    commit: Boolean = false
) : PreferenceProperty<Long>(sharedPreferences, key, commit) {

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // With commit true the write blocks until stored; with false it is deferred through
        // apply().
        sharedPreferences.edit(commit) {
            putLong(key, value)
        }
    }

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }
}

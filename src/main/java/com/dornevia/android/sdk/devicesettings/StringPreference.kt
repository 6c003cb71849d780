/*
 * Keeps a string property in SharedPreferences under a fixed key, reading with a default fallback
 * and writing either synchronously or asynchronously.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * [String] delegate for [SharedPreferences]-backed properties.
 */
internal open class StringPreference(sharedPreferences: SharedPreferences, private val key: String, private val default: String = "", commit: Boolean = false) : PreferenceProperty<String>(sharedPreferences, key, commit) {

    override operator fun getValue(thisRef: Any, property: KProperty<*>): String {
        return sharedPreferences.getString(key, default)!!
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.putString(key, value)
        // commit blocks until the value is written to disk; apply updates memory at once and
        // writes to disk in the background.
        if (commit) {
            preferencesEditor.commit()
        } else {
            preferencesEditor.apply()
        }
    }

}

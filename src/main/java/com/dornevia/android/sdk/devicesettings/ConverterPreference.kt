/*
 * Property delegate that persists a T as text under key, formatting it with converter on write and
 * parsing it back on read, through a StringPreference on the same key.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import kotlin.reflect.KProperty

internal class ConverterPreference<T : Any>(
    sharedPreferences: SharedPreferences,
    key: String,
    private val converter: Converter<T>,
    private val defaultValue: T? = null
) : PreferenceProperty<T>(sharedPreferences, key) {

    private var backingStringSharedPreferenceProperty: String by StringPreference(sharedPreferences, key)

    private fun storeRawValue(value: String) {
        backingStringSharedPreferenceProperty = value
    }

    private fun readRawValue(): String {
        return backingStringSharedPreferenceProperty
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // An empty stored string yields defaultValue only when one was given; with no default,
        // parse receives the empty string itself.
        return if (readRawValue().isEmpty() && defaultValue != null) {
            defaultValue
        } else {
            converter.parse(readRawValue())
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val rawValue = converter.format(value)
        // A null from format skips the write, so the previously stored string stays.
        rawValue?.let {
            storeRawValue(it)
        }
    }
}

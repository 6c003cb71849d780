/*
 * Property delegate storing a nullable T as converter-formatted text under key; assigning null
 * removes the key instead of writing.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.reflect.KProperty

internal class RemovableConverterPreference<T>(
    sharedPreferences: SharedPreferences,
    val key: String,
    private val converter: Converter<T>,
    private val defaultValue: T? = null
) : PreferenceProperty<T?>(sharedPreferences, key) {

    private var backingStringSharedPreferenceProperty: String by StringPreference(sharedPreferences, key)

    private fun storeRawValue(value: String) {
        backingStringSharedPreferenceProperty = value
    }

    private fun readRawValue(): String {
        return backingStringSharedPreferenceProperty
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        // Empty text returns defaultValue only if one exists; otherwise parse gets the raw string,
        // so the converter decides what empty input means.
        return if (readRawValue().isEmpty() && defaultValue != null) {
            defaultValue
        } else {
            converter.parse(readRawValue())
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        if (value == null) {
            // edit without commit applies the removal asynchronously.
            sharedPreferences.edit {
                remove(key)
            }
        } else {
            val rawValue = converter.format(value)
            // A null formatted value writes nothing and keeps the old entry.
            rawValue?.let { storeRawValue(it) }
        }
    }
}

/*
 * Property delegate that stores an enum constant by its name string under key and, on read, maps
 * the string back to the constant of klass with the same name.
 */
package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import kotlin.jvm.java
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal open class EnumPreference<E : Enum<E>>(
    sharedPreferences: SharedPreferences,
    key: String,
    private val klass: KClass<E>,
    private val defaultValue: E? = null
) : PreferenceProperty<E?>(sharedPreferences, key) {

    private var backingStringSharedPreferenceProperty: String by StringPreference(sharedPreferences, key)

    private fun storeRawValue(value: String) {
        backingStringSharedPreferenceProperty = value
    }

    private fun readRawValue(): String {
        return backingStringSharedPreferenceProperty
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: E?) {
        // Writing null does nothing, so the last stored name remains.
        if (value != null) {
            storeRawValue(value.name)
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): E? {
        val rawValue = readRawValue()
        // The match is case-sensitive; a stored name that matches no constant yields defaultValue,
        // which may itself be null.
        val foundEnum = klass.java.enumConstants?.find { it.name == rawValue }
        return foundEnum ?: defaultValue
    }
}

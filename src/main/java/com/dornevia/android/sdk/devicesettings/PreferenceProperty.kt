package com.dornevia.android.sdk.devicesettings

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

/**
 * Base delegate for [SharedPreferences]-backed properties.
 */
internal abstract class PreferenceProperty<T>(
    val sharedPreferences: SharedPreferences,
    key: String,
    val commit: Boolean = false
) : ReadWriteProperty<Any, T>

package com.dornevia.android.pa.util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleUtils {
    /** The first locale of the resources' configuration, or the default when there is none. */
    fun getLocale(resources: Resources): Locale =
        ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
}

/*
 * Maps a Locale to a short tag: the full tag only for en_US, zh-Hant or zh-Hans by script,
 * otherwise the bare language, e.g. fr-FR gives "fr".
 */
package com.dornevia.android.pa.util.locale

import androidx.arch.core.util.Function
import java.util.Locale

open class LocaleTagFunction : Function<Locale, String> {
    override fun apply(locale: Locale): String {
        return when {
            locale.toString() == "en_US" -> locale.toLanguageTag()
            locale.toLanguageTag().contains("Hant") -> "zh-Hant"
            locale.toLanguageTag().contains("Hans") -> "zh-Hans"
            else -> locale.language
        }
    }
}

/*
 * Converts between ConsentStatus and text using English-locale case rules in both directions.
 */
package com.dornevia.android.pa.consent.model

import java.util.Locale

/**
 * AGREED displays as "Agreed".
 */
fun ConsentStatus.toDisplayName() = name.lowercase(Locale.ENGLISH).replaceFirstChar { it.titlecase(Locale.ENGLISH) }

/** Unknown names map to DECLINED. */
fun String.fromString(): ConsentStatus {
    return if (ConsentStatus.containsName(this)) ConsentStatus.valueOf(this.uppercase(Locale.ENGLISH)) else ConsentStatus.DECLINED
}

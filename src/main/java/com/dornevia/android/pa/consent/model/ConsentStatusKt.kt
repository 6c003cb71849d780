package com.dornevia.android.pa.consent.model

import java.util.Locale

/**
 * Lowercases the name, then capitalises it: AGREED becomes "Agreed".
 */
fun ConsentStatus.toDisplayName() = name.toLowerCase(Locale.ENGLISH).capitalize()

/** Unknown names map to DECLINED. */
fun String.fromString(): ConsentStatus {
    return if (ConsentStatus.containsName(this)) ConsentStatus.valueOf(this.toUpperCase(Locale.ENGLISH)) else ConsentStatus.DECLINED
}

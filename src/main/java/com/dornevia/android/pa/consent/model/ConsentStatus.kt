/*
 * Four consent states with a case-insensitive name check and a negation that swaps AGREED and
 * DECLINED while sending the rest to NONE.
 */
package com.dornevia.android.pa.consent.model

import java.util.Locale

enum class ConsentStatus {
    NONE, PENDING, AGREED, DECLINED;

    companion object {
        /**
         * Uppercases the input with English rules, so "agreed" matches AGREED.
         */
        fun containsName(value: String): Boolean =
            values().filter { it.name == value.uppercase(Locale.ENGLISH) }.isNotEmpty()
    }

    /** Swaps AGREED and DECLINED; every other state becomes NONE. */
    operator fun not(): ConsentStatus {
        return when (this) {
            AGREED -> DECLINED
            DECLINED -> AGREED
            else -> NONE
        }
    }
}

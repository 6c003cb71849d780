package com.dornevia.android.pa.util

import java.util.regex.Pattern

interface DunderPattern<K> {

    /**
     * Replaces the placeholders in [string] with [keys].
     */
    fun replacePlaceholders(string: String, keys: K): String


    companion object {
        // Matches placeholders written as __name__
        private val dunderRegex = Pattern.compile("__\\w+__").toRegex()

        fun getDunderRegex() = dunderRegex
    }
}

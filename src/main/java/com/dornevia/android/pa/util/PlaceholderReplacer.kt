/*
 * Replaces matches of the interface's dunder regex with keys, then every remaining _word_ run with
 * keys too.
 */
package com.dornevia.android.pa.util

class PlaceholderReplacer : DunderPattern<String> {

    private val placeholderPattern: Regex = Regex("_\\w+_")

    override fun replacePlaceholders(string: String, keys: String): String {
        val firstReplaced = DunderPattern.getDunderRegex().replace(string, keys)
        return placeholderPattern.replace(firstReplaced, keys)
    }
}

package com.dornevia.android.pa.util

/**
 * Capitalizes the first character of the given string.
 */
internal object CapitalizeFirstLetterLambda : (String) -> CharSequence {
    /**
     * An empty string is returned unchanged, and only the first character is changed; the rest of
     * the string is kept as it is.
     */
    override fun invoke(text: String): CharSequence = text.capitalize()
}

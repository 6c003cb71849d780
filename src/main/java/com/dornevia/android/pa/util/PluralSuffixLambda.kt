package com.dornevia.android.pa.util

/**
 * Provides the plural string key suffix for a count.
 */
internal object PluralSuffixLambda : (Int) -> String {
    private const val SUFFIX_PLURAL = "_plural"
    private const val SUFFIX_SINGULAR = "_singular"

    /**
     * Only a count of exactly 1 is singular. For example, 0, 2 and negative counts all get
     * "_plural".
     */
    override fun invoke(count: Int): String = if (count == 1) SUFFIX_SINGULAR else SUFFIX_PLURAL
}

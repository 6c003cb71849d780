package com.dornevia.android.pa.util

import kotlin.Unit

/**
 * Default error callback that ignores the error.
 */
internal object IgnoreErrorCallback : (Exception) -> Unit {
    /**
     * Does nothing, so an unhandled error is dropped without any effect.
     */
    override fun invoke(error: Exception) { }
}

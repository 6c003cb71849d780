package com.dornevia.android.pa.util

import com.google.android.gms.location.j
import kotlin.Unit

/**
 * Default success callback that ignores the settings response.
 */
internal object IgnoreLocationCallback : (j?) -> Unit {
    /**
     * Does nothing, so the response, or null, is dropped.
     */
    override fun invoke(p1: j?) { }
}

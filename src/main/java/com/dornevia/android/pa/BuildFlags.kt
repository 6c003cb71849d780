package com.dornevia.android.pa

/**
 * Switches fixed when the app is built.
 */
object BuildFlags {
    /** The developer options screen and its menu entries; off in the app as shipped. */
    const val DEVELOPERS_OPTIONS_ENABLED = false
}

package com.dornevia.android.pa

/**
 * Switches fixed when the app is built.
 */
object BuildFlags {
    /** The developer options screen, its menu entries and the local analytics tracker; on in this build, which runs on emulated hearing aids. */
    const val DEVELOPERS_OPTIONS_ENABLED = true
}

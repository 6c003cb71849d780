/*
 * Target value for the progress bar and whether to animate the change to it.
 */
package com.dornevia.android.pa.interactivepersonalization.ipparent

/**
 * The binding adapter truncates progress, so 42.9 becomes 42.
 */
data class IpProgress(val progress: Double, val animate: Boolean)

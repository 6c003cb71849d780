package com.dornevia.android.pa.common

/**
 * A Sound Sense session is complete once the engine's progress reaches 100 (percent).
 */
fun isProgressComplete(progress: Double): Boolean = progress >= 100.0

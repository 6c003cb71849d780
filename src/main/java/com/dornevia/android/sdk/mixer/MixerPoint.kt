package com.dornevia.android.sdk.mixer

/**
 * A point on the sound mixer grid (see [LevelPair]): the sound-in level (x) and the mic level (y).
 */
data class MixerPoint(val soundInLevel: Int, val micLevel: Int)

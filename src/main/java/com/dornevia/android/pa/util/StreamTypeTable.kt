package com.dornevia.android.pa.util

/**
 * The audio stream types the volume-key handling looks at: AudioManager's stream numbers from
 * -1 (default stream) to 11 (assistant), in that order.
 */
object StreamTypeTable {

    object StreamTypeSets {
        private val STREAM_TYPES = (-1..11).toList()

        fun streamTypes(): List<Int> = STREAM_TYPES

        fun allStreamTypes(): Set<Int> = STREAM_TYPES.toSet()
    }
}

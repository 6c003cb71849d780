package com.dornevia.android.pa.util

import android.annotation.SuppressLint
import android.media.AudioManager
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic

/**
 * A utility object to check if a specific audio stream is active.
 * Use with care, since we check some hidden Android SDK methods!
 */
@SuppressLint("DiscouragedPrivateApi", "PrivateApi")
object AudioStreamChecker {
    // Reflective handle to the hidden AudioSystem.isStreamActive(int, int)
    private val AUDIO_SYSTEM_IS_STREAM_ACTIVE: Method by lazy {
        // This runs on first use only. If the hidden class or method is absent, the reflection
        // exception surfaces from that first call.
        val audioSystemClass = Class.forName("android.media.AudioSystem")
        audioSystemClass.getDeclaredMethod("isStreamActive", Int::class.java, Int::class.java).apply {
            isAccessible = true
        }
    }

    /**
     * Checks whether the given audio stream type (-1 to 11) is currently active.
     */
    @JvmStatic
    fun AudioManager.isStreamActive(streamType: Int): Boolean {
        // Values outside -1..11 throw IllegalArgumentException before any reflective call.
        require(value = streamType in -1..11) {
            "Stream type must be between -1 (DEFAULT) and 11 (ASSISTANT)"
        }

        return when (streamType) {
            // A ringing stream counts only when the ringer is not silent; the && then skips the
            // reflective call.
            AudioManager.STREAM_RING -> ringerMode != AudioManager.RINGER_MODE_SILENT &&
                    AUDIO_SYSTEM_IS_STREAM_ACTIVE.invoke(this, streamType, 0) as Boolean

            AudioManager.STREAM_MUSIC -> isMusicActive
            else -> AUDIO_SYSTEM_IS_STREAM_ACTIVE.invoke(this, streamType, 0) as Boolean
        }
    }

    /**
     * Returns the first active stream type, or -2 if none is active.
     */
    @JvmStatic
    fun AudioManager.getActiveStream(): Int {
        // The order of streamTypes decides which active stream wins. -2 lies outside -1..11, so it
        // cannot be mistaken for a stream.
        return StreamTypeTable.StreamTypeSets.streamTypes().firstOrNull { streamType ->
            isStreamActive(streamType)
        } ?: -2
    }
}

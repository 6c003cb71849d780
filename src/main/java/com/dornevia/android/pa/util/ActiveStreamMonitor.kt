/*
 * Polls the audio manager for the first stream type, in the order StreamTypeTable lists them, that
 * AudioStreamChecker reports active, and turns changes into start and stop events. Each poll
 * result is assigned to an observed local whose observer compares old and new values. The
 * unlimited buffer lets trySend always queue, and distinctUntilChanged drops identical consecutive
 * events.
 */
package com.dornevia.android.pa.util

import android.media.AudioManager
import kotlin.properties.Delegates
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive

class ActiveStreamMonitor(private val audioManager: AudioManager) {

    data class StreamAvailability(val stream: Int, val active: Boolean)

    // -2 stands for "no active stream"
    val activeStreams: Flow<StreamAvailability> = callbackFlow {
        var activeStream by Delegates.observable(-2) { _, old, new ->
            when {
                old == -2 && new != -2 ->
                    // New stream
                    trySend(StreamAvailability(new, true))

                // Switching directly from stream 3 to 5 emits (3, false) then (5, true), so the
                // old stream always ends first.
                old != -2 && new != -2 && new != old -> {
                    // New stream over another
                    trySend(StreamAvailability(old, false))
                    trySend(StreamAvailability(new, true))
                }

                old != -2 && new == -2 ->
                    // Current stream ended
                    trySend(StreamAvailability(old, false))

            }
        }

        while (isActive) {
            val newStream = StreamTypeTable.StreamTypeSets.streamTypes().firstOrNull { streamType ->
                with(AudioStreamChecker) { audioManager.isStreamActive(streamType) }
            }

            if (newStream == null) {
                // No active stream found
                delay(100)
                activeStream = -2
            } else {
                // Found something, update
                activeStream = newStream
            }
        }

        // Channel safety
        awaitClose()
    }.buffer(Int.MAX_VALUE).distinctUntilChanged()
}

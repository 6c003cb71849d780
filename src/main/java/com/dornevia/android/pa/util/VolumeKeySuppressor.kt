/*
 * Gates hearing-aid program changes and volume-key handling around active audio streams, only on
 * Android Q or later. enableSuppressor stores a target program id and, for a program that is not
 * isAshaOrSpecialProgram, starts two collectors on jobScope: one for active streams and program
 * changes, one that cancels everything on disconnect. handleProgramChange applies each change at
 * once, drops it, or defers it by a stream-dependent delay. Volume-key presses set keyHeld for
 * 3000 ms, and while it is set, changes to isAshaOrSpecialProgram programs are dropped. The
 * collectors, timers and callers share suppressEnabled, keyHeld, volumeLocked and the job fields
 * without locking.
 */
package com.dornevia.android.pa.util

import android.media.AudioManager
import android.view.KeyEvent
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.base.KeyEventHandler
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.BuildVersion
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

open class VolumeKeySuppressor(
    coroutineProvider: CoroutineScopeOwner,
    private val dorneviaSdkInteractor: DorneviaSdkInteractor,
    private val audioManager: AudioManager,
    private val audioStreamManager: ActiveStreamMonitor
) : KeyEventHandler {

    /**
     * While false, requestVolumeEvent emits 1; emitSuppressEvent sets it back to true after
     * emitting nothing yet, then emits 0.
     */
    open var suppressEnabled = true
    /**
     * -1 means no target; compareAndSet in enableSuppressor keeps the first target, and nothing in
     * this class resets it.
     */
    private val suppressedProgramId = AtomicInteger(-1)

    /**
     * Maps the stream reported by getActiveStream to a wait in ms: notification waits 3000,
     * streams 9 and 11 wait 8000, any other stream waits 2000.
     */
    private fun streamDelay() =
        when (with(AudioStreamChecker) { audioManager.getActiveStream() }) {
            AudioManager.STREAM_NOTIFICATION -> 3000L
            9 -> 8000L
            11 -> 8000L
            else -> 2000L
        }

    private val jobScope = coroutineProvider.scope
    open val scope = coroutineProvider.scope

    /**
     * With replay 0, a value sent by tryEmit while no collector is attached is lost, so program
     * changes before observeActiveStream starts are never seen.
     */
    private val programChanges = MutableSharedFlow<HaDeviceProgram>(replay = 0, extraBufferCapacity = 1)
    open val volumeEvents = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)
    open val suppressing = AtomicBoolean(false)
    private var activeStream: ActiveStreamMonitor.StreamAvailability? = null
    private var keyHeld: Boolean = false
    private var volumeLocked = false
    private var activeStreamJob: Job? by jobDelegate()
    private var volumeDialogDismissJob: Job? by jobDelegate()
    private var nextProgramChangeJob: Job? by jobDelegate()
    open var settleJob: Job? by jobDelegate()

    /**
     * Skipped when volumeLocked is set or below Q. transformLatest restarts the programChanges
     * collection on every stream value, so only changes after the latest stream event are matched
     * against the target.
     */
    private fun observeActiveStream() {
        if (volumeLocked.not() && BuildVersion.isQOrLater()) {
            activeStreamJob = audioStreamManager.activeStreams
                .onEach {
                    "Awaiting active stream $it"
                    // Only the first stream event starts the settle timer, because nothing here
                    // sets suppressing back to false.
                    if (suppressing.compareAndSet(false, true)) {
                        suppressEnabled = false
                        settleJob = launchStreamDelay()
                    }
                    activeStream = it
                }
                .transformLatest {
                    emitAll(programChanges)
                }.onEach {
                    when {
                        it.isAshaOrSpecialProgram -> {
                            suppressEnabled = false
                        }
                        // The string is only evaluated; the matching branch has no other effect,
                        // and the filter below does the real selection.
                        it.programKey == suppressedProgramId.get() -> "Awaiting got targetProgram:${it.programKey}, executing onDeviceSettled()"
                    }
                }.filter {
                    it.programKey == suppressedProgramId.get()
                }.onEach {
                    emitSuppressEvent()
                }.launchIn(jobScope)
        }
    }

    /**
     * Cancelling jobScope stops both collectors and every timer launched on it.
     */
    private fun observeDeviceConnection() =
        dorneviaSdkInteractor.connectionStateChanges
            .filter { it == BinauralConnection.DISCONNECTED }
            .onEach { cancelAll() }
            .launchIn(jobScope)

    private suspend fun emitSuppressEvent() {
        suppressEnabled = true
        volumeEvents.emit(0)
    }

    /**
     * Fires 3000 ms after the first stream event unless handleProgramChange cancels settleJob
     * first.
     */
    private fun launchStreamDelay() = scope.launch(scope.coroutineContext) {
        delay(3000)
        emitSuppressEvent()
    }

    private fun onVolumeKeyPressed() {
        keyHeld = true
        // Each press starts a new 3000 ms window, so keyHeld stays true until 3000 ms after the
        // last press.
        volumeDialogDismissJob = jobScope.launch(jobScope.coroutineContext) {
            delay(3000)
            keyHeld = false
        }
    }

    open fun requestVolumeEvent() {
        if (suppressEnabled.not()) {
            // tryEmit can drop the value when the one-slot buffer is full.
            volumeEvents.tryEmit(1)
        }
    }

    private fun handleVolumeKey(keyCode: Int) =
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_UP ->
                // Volume keys are consumed unless the suppressor is locked
                if (volumeLocked) false else true.also {
                    onVolumeKeyPressed()
                }
            else -> false
        }

    override fun onVolumeKey(keyCode: Int, event: KeyEvent?) = handleVolumeKey(keyCode)

    fun onKeyDown(keyCode: Int, event: KeyEvent?) = handleVolumeKey(keyCode)

    open fun enableSuppressor(targetProgram: HaDeviceProgram) {

        // Below Q the call does nothing, so no collector is started and volumeLocked stays false.
        if (BuildVersion.isQOrLater().not()) return

        "Enabling suppressor for ${targetProgram.programKey}"
        suppressedProgramId.compareAndSet(-1, targetProgram.programKey)

        if (targetProgram.isAshaOrSpecialProgram.not()) {
            observeActiveStream()
            observeDeviceConnection()
        } else {
            // A locked suppressor passes every later program change straight through and stops
            // consuming volume keys.
            volumeLocked = true
        }
    }

    open fun cancelAll() {
        jobScope.cancel()
        activeStreamJob?.cancel()
    }

    private fun delayProgramChange(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram, onProgramChange: (oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) -> Unit) {
        val delay = streamDelay()
        "Launching delayed program change - delay: $delay"
        nextProgramChangeJob = jobScope.launch(jobScope.coroutineContext) {
            delay(delay)

            // Re-reads the selected program after the wait: it applies the change if that program
            // is special and music, ring or call is active, or if it is not the target; otherwise
            // the change is dropped.
            val latestProgram = dorneviaSdkInteractor.selectedProgram
            when {
                latestProgram.isAshaOrSpecialProgram &&
                    SUPPRESSED_STREAM_TYPES.any { with(AudioStreamChecker) { audioManager.isStreamActive(it) } } ->
                    onProgramChange(oldProgram, newProgram)
                suppressedProgramId.get() != latestProgram.programKey -> onProgramChange(oldProgram, newProgram)
            }
        }
    }

    /**
     * Example: a special program arrives while keyHeld is set, so the pending change is cancelled
     * and this one dropped; with ring active it applies at once; with stream -2 or any tracked
     * stream active it is dropped; otherwise it is deferred.
     */
    open fun handleProgramChange(oldProgram: HaDeviceProgram?, new: HaDeviceProgram, onProgramChange: (oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) -> Unit) {
        settleJob?.cancel()
        // Emitted before any early return so the stream collector sees every change, including
        // dropped ones.
        programChanges.tryEmit(new)

        if (new.isAshaOrSpecialProgram && keyHeld) {
            nextProgramChangeJob?.cancel()
            return
        }

        val isRingerDampedProgramSwitch = new.isAshaOrSpecialProgram &&
            with(AudioStreamChecker) { audioManager.isStreamActive(AudioManager.STREAM_RING) }

        if (volumeLocked || isRingerDampedProgramSwitch) {
            onProgramChange(oldProgram, new)
            return
        }

        if (new.isAshaOrSpecialProgram) {
            when (with(AudioStreamChecker) { audioManager.getActiveStream() }) {
                -2 -> return
                else -> { // Skip while any tracked stream is active
                    if (TRACKED_STREAM_TYPES.any { with(AudioStreamChecker) { audioManager.isStreamActive(it) } }) return
                }
            }

            delayProgramChange(oldProgram, new, onProgramChange)
        } else {
            // Reaching the target program cancels any deferred change and does not call the
            // callback.
            if (suppressedProgramId.get() == new.programKey) {
                nextProgramChangeJob?.cancel()
                return
            }
            nextProgramChangeJob?.cancel()
            onProgramChange(oldProgram, new)
        }
    }

    companion object {
        private val SUPPRESSED_STREAM_TYPES = setOf(
            AudioManager.STREAM_MUSIC,
            AudioManager.STREAM_RING,
            AudioManager.STREAM_VOICE_CALL
        )

        /**
         * Every stream type except music, ring and voice call; any of these being active blocks
         * special-program switches in handleProgramChange.
         */
        private val TRACKED_STREAM_TYPES = StreamTypeTable.StreamTypeSets.allStreamTypes() - SUPPRESSED_STREAM_TYPES
    }
}

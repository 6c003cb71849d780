/*
 * Keeps the state of the left and right volume controls and sends volume changes to the hearing
 * aids through the SDK interactor. Volume and mute values from the base class flow through mapped
 * LiveData chains that recompute each side's step whenever a volume, mute state or connection
 * changes. updateVolume posts user changes into the same chains before writing them to the
 * interactor. Connection and program changes reload program values, levels and mute states, and on
 * the host's pause, usage is reported if either side was touched.
 */
package com.dornevia.android.pa.ui.rightleftvolume

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import app.livedata.distinctUntilChanged
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.router.home.HomeRouter
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.pa.tracking.ProgramCategory
import com.dornevia.android.pa.ui.base.BaseViewModel
import com.dornevia.android.pa.util.clampInt
import com.dornevia.android.pa.util.mergeLiveData
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.pa.R

class RightLeftVolumeViewModel(
        dorneviaSdkInteractor: DorneviaSdkInteractor,
        router: HomeRouter,
        coroutineProvider: CoroutineScopeOwner,
        private val trackerManager: AppAnalyticsTracker
) : BaseViewModel(coroutineProvider, dorneviaSdkInteractor), LifecycleObserver {

    /**
     * Set by onProgramSelectedChanged; while it is true, updateVolume returns before posting or
     * sending anything.
     */
    private var isProgramChanged = false
    /**
     * Sticky flags, set when onVolumeChanged gets that exact side (BOTH sets neither), and read at
     * pause to decide whether to report usage.
     */
    private var leftTouched = false
    private var rightTouched = false

    private val router = router

    override fun provide(): HomeRouter {
        return router
    }

    val titleResource = NonNullMediatorLiveData<Int>(R.string.general_right)
    val muteState = NonNullMediatorLiveData(true)

    // -1 is disabled control, 0 is a muted side
    val leftVolumeStep = NonNullMediatorLiveData(0)
    val rightVolumeStep = NonNullMediatorLiveData(0)

    /**
     * The map recomputes the left step from each distinct volume and passes the value on
     * unchanged; the result is cast to MutableLiveData so updateVolume can post to it, and the map
     * only runs while something observes it.
     */
    val leftVolume = NonNullMediatorLiveData(0)
            .mergeLiveData(leftValue)
            .distinctUntilChanged()
            // Update the volume step with each new volume
            .map { setLeftVolume(it) } as MutableLiveData<Int>
    val rightVolume = NonNullMediatorLiveData(0)
            .mergeLiveData(rightValue)
            .distinctUntilChanged()
            // Update the volume step with each new volume
            .map { setRightVolume(it) } as MutableLiveData<Int>

    private val leftMuted = NonNullMediatorLiveData(false)
            .mergeLiveData(leftMuteState)
            .distinctUntilChanged()
            .map {
                updateLeftVolumeStep()
                // Emits true only when the side is muted and the program unmutes on volume change;
                // a mute in any other program reads as false.
                it && selectedProgram.isUnmuteOnVolumeChange
            } as MutableLiveData<Boolean>
    private val rightMuted = NonNullMediatorLiveData(false)
            .mergeLiveData(rightMuteState)
            .distinctUntilChanged()
            .map {
                updateRightVolumeStep()
                it && selectedProgram.isUnmuteOnVolumeChange
            } as MutableLiveData<Boolean>

    /**
     * The step is recomputed on each connection change, so it drops to -1 when the flag is not
     * true. The flag is the base's anyAidConnected, posted true while any aid is connected (its
     * partlyConnected turns false once all are).
     */
    val leftEnabled = NonNullMediatorLiveData(false)
            .mergeLiveData(anyAidConnected)
            .map {
                updateLeftVolumeStep()
                it
            } as MutableLiveData<Boolean>
    val rightEnabled = NonNullMediatorLiveData(false)
            .mergeLiveData(anyAidConnected)
            .map {
                updateRightVolumeStep()
                it
            } as MutableLiveData<Boolean>

    override fun onConnectionStateChanged(connState: BinauralConnection) {
        super.onConnectionStateChanged(connState)
        updateProgramIndex(selectedProgram)
        refreshProgramValues()
        refreshLevels()
        refreshMuteStates()
        // LEFT_OF_ONE and RIGHT_OF_ONE show the general volume title; every other state restores
        // the right-side title set at start.
        when (connState) {
            BinauralConnection.LEFT_OF_ONE,
            BinauralConnection.RIGHT_OF_ONE -> {
                titleResource.postValue(R.string.general_volume)
            }
            else -> {
                titleResource.postValue(R.string.general_right)
            }
        }
    }

    fun onVolumeChanged(side: Side, volume: Int, sync: Boolean) {
        leftTouched = leftTouched || (side === Side.LEFT)
        rightTouched = rightTouched || (side === Side.RIGHT)
        updateVolume(side, volume, sync)
    }

    override fun onProgramSelectedChanged(oldProgram: HaDeviceProgram?, newProgram: HaDeviceProgram) {
        isProgramChanged = true
        updateProgramIndex(newProgram)
        refreshProgramValues()
        refreshLevels()
        refreshMuteStates()
    }

    @VisibleForTesting
    fun updateVolume(side: Side, volume: Int, sync: Boolean) {
        if (isProgramChanged) {
            return
        }
        val message = "updateVolume() | side = ${side.name}, volume = $volume"
        val program = selectedProgram
        when (side) {
            Side.LEFT -> {
                leftVolume.postValue(volume)
                // The step is computed from the given volume rather than leftVolume.value, because
                // postValue has not applied the new value yet.
                updateLeftVolumeStep(volume)
                interactor.setLeftVolume(volume, sync)
                // unmute the left side when the program unmutes on volume change
                if (program.isUnmuteOnVolumeChange) {
                    leftMuteState.postValue(false)
                }
            }
            Side.RIGHT -> {
                rightVolume.postValue(volume)
                updateRightVolumeStep(volume)
                interactor.setRightVolume(volume, sync)
                // unmute the right side when the program unmutes on volume change
                if (program.isUnmuteOnVolumeChange) {
                    rightMuteState.postValue(false)
                }
            }
            Side.BOTH -> {
                leftVolume.postValue(volume)
                rightVolume.postValue(volume)
                updateLeftVolumeStep(volume)
                updateRightVolumeStep(volume)
                // BOTH sends one call carrying the same volume for each side, instead of separate
                // left and right calls.
                interactor.setVolumeForSide(side, volume, volume, sync)
                // unmute both sides when the program unmutes on volume change
                if (program.isUnmuteOnVolumeChange) {
                    rightMuteState.postValue(false)
                    leftMuteState.postValue(false)
                }
            }
        }
    }

    fun trackScreen() {
        trackerManager.logHelpUsed("right_left_volume", ProgramCategory.normalType)
    }

    /**
     * Runs on ON_PAUSE of each lifecycle this observer is added to; it reports the interactor's
     * current right and left volumes with the selected program, only if a side was touched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun analyticsTrackUsage() {
        val program = selectedProgram
        if (rightTouched || leftTouched) {
            trackerManager.launchProgramSettingsUpdate(program, interactor.volumeRight, interactor.volumeLeft)
        }
    }

    /**
     * Works out the left step: 0 when muted in a program that unmutes on volume change, otherwise
     * the volume plus one passed to clampInt with bounds 1 and programIndex plus one, and -1
     * whenever anyAidConnected is not true. A liveVolumeValue of -1 means none was given, so
     * leftVolume.value is used. Example: volume 3, not muted, connected gives 4 before clampInt.
     */
    private fun updateLeftVolumeStep(liveVolumeValue: Int = -1) {
        var volume: Int? = if (liveVolumeValue != -1) liveVolumeValue else leftVolume.value

        val program = selectedProgram
        volume = if (leftMuteState.value && program.isUnmuteOnVolumeChange) {
            0
        } else {
            volume?.inc()?.let { clampInt(it, 1, programIndex.value.inc()) }
        }
        if (anyAidConnected.value != true) {
            volume = -1
        }
        leftVolumeStep.postValue(volume)
    }

    /**
     * Same rules as the left step, using the right volume and rightMuteState.
     */
    private fun updateRightVolumeStep(liveVolumeValue: Int = -1) {
        var volume: Int? = if (liveVolumeValue != -1) liveVolumeValue else rightVolume.value

        val program = selectedProgram
        volume = if (rightMuteState.value && program.isUnmuteOnVolumeChange) {
            0
        } else {
            volume?.inc()?.let { clampInt(it, 1, programIndex.value.inc()) }
        }
        if (anyAidConnected.value != true) {
            volume = -1
        }
        rightVolumeStep.postValue(volume)
    }

    /**
     * Used inside the leftVolume map, so the step follows each distinct volume while the volume
     * itself passes through.
     */
    private fun setLeftVolume(value: Int): Int {
        updateLeftVolumeStep(value)
        return value
    }

    private fun setRightVolume(value: Int): Int {
        updateRightVolumeStep(value)
        return value
    }

}

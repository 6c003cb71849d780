/*
 * Merges the left and right volume sources into one level. Each emission from either source
 * recomputes the level from both sources' current values plus the interactor's connection state,
 * mute flags and selected program, then posts the result. The level stays at 0 until a source
 * emits.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.sdk.connection2.BinauralConnection

class CombinedVolumeLiveData(
    private val interactor: DorneviaSdkInteractor,
    private val volumeRight: NonNullMediatorLiveData<Int>,
    private val volumeLeft: NonNullMediatorLiveData<Int>
) : NonNullMediatorLiveData<Int>(0) {

    init {
        // Both handlers ignore the emitted value, because computeVolume rereads volumeLeft and
        // volumeRight, so each result reflects both sides.
        addSource(volumeLeft) { value ->
            onLeftVolumeChanged(value)
        }
        addSource(volumeRight) { value ->
            onRightVolumeChanged(value)
        }
    }

    private fun onLeftVolumeChanged(value: Int?) {
        refresh()
    }

    private fun onRightVolumeChanged(value: Int?) {
        refresh()
    }

    private fun refresh() {
        // postValue hands the level to the main thread, so observers see it only after this call
        // returns, and several posts made before dispatch collapse into the last one.
        postValue(computeVolume())
    }

    private fun computeVolume(): Int {
        val program = interactor.selectedProgram

        val connectionState = interactor.connectionState

        return when (connectionState) {
            BinauralConnection.TWO_OF_TWO -> {
                val max = maxOf(volumeLeft.value!!, volumeRight.value!!)
                // With both sides connected, if exactly one side is muted and the program unmutes
                // on volume change, the other side's level is used. For example, left 7 muted and
                // right 4 gives 4; otherwise max gives 7.
                when {
                    interactor.isMuteLeft && !interactor.isMuteRight && program.isUnmuteOnVolumeChange ->
                        volumeRight.value!!
                    interactor.isMuteRight && !interactor.isMuteLeft && program.isUnmuteOnVolumeChange ->
                        volumeLeft.value!!
                    else ->
                        max
                }
            }
            BinauralConnection.LEFT_OF_TWO, BinauralConnection.LEFT_OF_ONE ->
                volumeLeft.value!!
            BinauralConnection.RIGHT_OF_TWO, BinauralConnection.RIGHT_OF_ONE ->
                volumeRight.value!!
            else ->
                volumeRight.value!!
        }
    }
}

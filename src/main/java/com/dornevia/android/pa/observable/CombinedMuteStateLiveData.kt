/*
 * Derives a single mute flag from the left and right mute sources. Whenever either source emits,
 * the emitted value is ignored and the flag is recomputed from the interactor's current connection
 * state and per-side mute flags. The recomputation runs in a coroutine on the main-immediate
 * context, and any pending one is cancelled first, so only the latest change posts a value. The
 * flag starts as false.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.LiveData
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.pa.util.cancelJob
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.connection2.BinauralConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Observable that combines state of mute for both sides (when both sides are available)
 * and reports state of whatever side is available.
 */
class CombinedMuteStateLiveData(
        private val coroutineProvider: CoroutineScopeOwner,
        private val coroutineScope: CoroutineScope,
        muteStateLeft: NonNullMediatorLiveData<Boolean>,
        muteStateRight: NonNullMediatorLiveData<Boolean>,
        private val interactor: DorneviaSdkInteractor
) : NonNullMediatorLiveData<Boolean>(false)
{
    /**
     * Holds the last launched recomputation so the next change can cancel it. It is null until the
     * first source emits.
     */
    private var muteUpdateJob: Job? = null

    init {
        addSource(muteStateLeft, ::onLeftMuteChanged)
        addSource(muteStateRight, ::onRightMuteChanged)
    }

    private fun onLeftMuteChanged(isMuted: Boolean){
        refreshMuteState()
    }

    private fun onRightMuteChanged(isMuted: Boolean){
        refreshMuteState()
    }

    private fun refreshMuteState() : LiveData<Boolean>
    {
        muteUpdateJob?.cancelJob()
        muteUpdateJob = coroutineScope.launch(coroutineProvider.mainImmediateContext) {
            postValue(computeMuteState())
        }
        return this
    }

    private fun computeMuteState() : Boolean {
        val state = interactor.connectionState
        // With both sides connected, the result is muted only when both sides are muted; for
        // example, left muted and right unmuted gives false. A one-sided state reports only that
        // side, and any other state reports false.
        return when(state)
        {
            BinauralConnection.TWO_OF_TWO -> interactor.isMuteLeft && interactor.isMuteRight
            BinauralConnection.LEFT_OF_ONE, BinauralConnection.LEFT_OF_TWO -> interactor.isMuteLeft
            BinauralConnection.RIGHT_OF_ONE, BinauralConnection.RIGHT_OF_TWO -> interactor.isMuteRight
            else-> false
        }
    }
}

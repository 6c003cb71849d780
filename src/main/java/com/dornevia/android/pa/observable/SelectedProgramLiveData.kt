/*
 * Publishes the currently selected program that ProgramChangeReceiver reports on
 * ActionProgramChanged broadcasts. Each new program is also passed to a shared flow and, as its
 * volume steps, to an optional volume LiveData.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import com.dornevia.android.pa.observable.base.BroadcastLiveData
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.receiver.ProgramChangeReceiver
import com.dornevia.android.sdk.callbacks.ModelCallback
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import kotlinx.coroutines.flow.MutableSharedFlow

open class SelectedProgramLiveData(
        dorneviaSdk : DorneviaSdk,
        open val volumeLiveData: NonNullMediatorLiveData<Int>?
) : BroadcastLiveData<HaDeviceProgram>(dorneviaSdk), ModelCallback {

    private val selectedProgramFlow = MutableSharedFlow<HaDeviceProgram>()
    private val selectedProgramReceiver = ProgramChangeReceiver(this)
    private val programFilter = IntentFilter("ActionProgramChanged")

    /**
     * Each update is posted to this LiveData, offered to selectedProgramFlow, and posted as
     * volumeSteps to volumeLiveData when one was supplied. Both LiveData updates go through
     * postValue, so they are delivered asynchronously.
     */
    override fun onModel(newSelectedProgram: HaDeviceProgram) {
        postValue(newSelectedProgram)
        selectedProgramFlow.tryEmit(newSelectedProgram)
        volumeLiveData?.postValue(newSelectedProgram.volumeSteps)
    }

    override val intentFilter: IntentFilter get() = programFilter
    override val receiver: ProgramChangeReceiver get() = selectedProgramReceiver
}

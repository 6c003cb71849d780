/*
 * Publishes the device program list. On becoming active it posts the active device service's
 * programs, sorted by DeviceProgramComparator. After that it posts each list that
 * ProgramListReceiver passes back through onModels when an ActionProgramChanged broadcast arrives.
 * The filter and receiver reach BroadcastLiveData through the overridden properties.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import com.dornevia.android.pa.observable.base.BroadcastLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.receiver.ProgramListReceiver
import com.dornevia.android.sdk.callbacks.ModelListCallback
import com.dornevia.android.sdk.devicesettings.DeviceProgramComparator
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * Observable that provides the DeviceProgram list to observer when ActionProgramChanged is broadcasted.
 * The list is sorted when the observable becomes active.
 * */
open class ProgramListLiveData(
        dorneviaSdk: DorneviaSdk
) : BroadcastLiveData<List<HaDeviceProgram>>(dorneviaSdk), ModelListCallback {

    private val dorneviaSdk2 = dorneviaSdk
    private val programReceiver = ProgramListReceiver(this)
    private val programFilter = IntentFilter("ActionProgramChanged")

    /**
     * Lists from the receiver are posted as given, without the sorting applied in onActive.
     */
    override fun onModels(programs: List<HaDeviceProgram>) {
        postValue(programs)
    }

    override val intentFilter: IntentFilter get() = programFilter
    override val receiver: ProgramListReceiver get() = programReceiver

    override fun onActive() {
        super.onActive()
        // This runs after super.onActive, and postValue delivers the sorted snapshot
        // asynchronously.
        postValue(dorneviaSdk2.activeDeviceService.programs.sortedWith(DeviceProgramComparator))
    }
}

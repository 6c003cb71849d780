/*
 * Publishes per-side step counts from the active device service as (side, steps) pairs. It adds
 * itself as a callback on becoming active and calls resetSettings on the service on becoming
 * inactive.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.device.listener.StepListener

class SideLevelLiveData(private val dorneviaSdk: DorneviaSdk) :
    MutableLiveData<Pair<Side, Int>>(), StepListener {

    override fun onStepCompleted(side: Side, steps: Int) = postValue(Pair(side, steps))

    override fun onActive() {
        dorneviaSdk.activeDeviceService.addCallback(this)
    }

    override fun onInactive() {
        dorneviaSdk.activeDeviceService.resetSettings()
    }

}

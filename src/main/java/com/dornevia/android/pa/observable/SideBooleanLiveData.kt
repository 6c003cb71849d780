/*
 * Publishes per-side boolean state changes from the active device service as (side, value) pairs.
 * It registers as a listener only while the LiveData is active.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.device.listener.StateListener

open class SideBooleanLiveData(
    private val dorneviaSdk: DorneviaSdk
) : MutableLiveData<kotlin.Pair<Side, Boolean>>(), StateListener {

    /**
     * Each event replaces the previous pair, so observers see only the latest side, not both sides
     * at once.
     */
    override fun onStateChanged(side: Side, value: Boolean) = postValue(Pair(side, value))

    override fun onActive() {
        dorneviaSdk.activeDeviceService.addListener(this)
    }

    override fun onInactive() {
        dorneviaSdk.activeDeviceService.removeListener(this)
    }
}

/*
 * Publishes the ProximityLevel, as current and maximum level, for one fixed side of the active
 * device. While active, sideObserver is attached to that side's proximity-level observable and
 * loadSide is requested. The observer reports back through onSideValue, which posts the level. On
 * becoming inactive the observer is detached and refreshSide is called.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.battery.ProximityLevel
import com.dornevia.android.sdk.volume.binding.ProximityChangeCallback
import com.dornevia.android.sdk.callbacks.SideValueCallback
import com.dornevia.android.sdk.connection2.Side

/**
 * Observable that reports channel level volume level
 */
open class SideDeviceLiveData(
        private val dorneviaSdk: DorneviaSdk,
        private val side: Side
) : MutableLiveData<ProximityLevel>(), SideValueCallback
{
    // Created once with this object as its callback, so the same instance is added in onActive and
    // removed in onInactive.
    private var sideObserver : ProximityChangeCallback = ProximityChangeCallback(side, dorneviaSdk.activeDeviceService, this)

    override fun onSideValue(side: Side, curLevel: Int, maxLevel: Int) {
        // The posted side comes from the callback argument, not from the side field.
        postValue(ProximityLevel(side, curLevel, maxLevel))
    }

    override fun onActive() {
        dorneviaSdk.activeDeviceService.run {
            getProximityLevel(side).addOnPropertyChangedCallback(sideObserver)
            loadSide(side)
        }
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.activeDeviceService.run{
            getProximityLevel(side).removeOnPropertyChangedCallback(sideObserver)
            refreshSide(side)
        }
        super.onInactive()
    }
}

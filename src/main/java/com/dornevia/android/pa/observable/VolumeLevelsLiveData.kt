/*
 * Keeps a triple of left level, right level and a from-broadcast flag for the active device. While
 * observed, a VolumeIntentReceiver listening for the volume and muted-state actions calls
 * onSideLevel, and refreshVolumes reads both levels from the SDK instead. Both paths go through
 * postVolumes, which keeps a side's earlier level when that side arrives as -1.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.receiver.VolumeIntentReceiver
import com.dornevia.android.sdk.callbacks.SideCallback
import com.dornevia.android.sdk.connection2.Side

class VolumeLevelsLiveData(private val dorneviaSdk: DorneviaSdk) :
    MutableLiveData<Triple<Int, Int, Boolean>>(), SideCallback {

    /**
     * The side argument is ignored; both levels come from the callback and are marked as coming
     * from a broadcast.
     */
    override fun onSideLevel(side: Side, left: Int, right: Int) {
        postVolumes(left, right, true)
    }

    override fun onSideToggle(side: Side, enabled: Boolean) {
        // Toggle events are ignored.
    }

    private val volumeReceiver = VolumeIntentReceiver(this)

    private val volumeFilter = IntentFilter("ActionVolumeChanged").apply {
        addAction("ActionMutedStateChanged")
    }

    fun refreshVolumes() {
        postVolumes(
            dorneviaSdk.activeDeviceService.getSideStepLevel(Side.LEFT),
            dorneviaSdk.activeDeviceService.getSideStepLevel(Side.RIGHT),
            false
        )
    }

    override fun onActive() {
        dorneviaSdk.registerReceiver(volumeReceiver, volumeFilter)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.unregisterReceiver(volumeReceiver)
        super.onInactive()
    }

    private fun postVolumes(left: Int, right: Int, fromBroadcast: Boolean) {
        // Before the first broadcast there is no earlier value: the side a broadcast does not carry
        // (-1) keeps its level as the SDK holds it.
        val value = value ?: dorneviaSdk.activeDeviceService.run {
            Triple(getSideStepLevel(Side.LEFT), getSideStepLevel(Side.RIGHT), false)
        }
        // The value read above is the last one LiveData dispatched; a value still pending from
        // postValue is not seen, so it cannot fill a -1.
        var newLeft = left
        var newRight = right
        if (value != null) {
            // For example, a previous value of (4, 6, true) and a broadcast with left -1 and right
            // 8 posts (4, 8, true).
            if (left == -1) {
                newLeft = value.tripleFirst()
            }
            if (right == -1) {
                newRight = value.tripleSecond()
            }
        }
        postValue(Triple(newLeft, newRight, fromBroadcast))
    }
}

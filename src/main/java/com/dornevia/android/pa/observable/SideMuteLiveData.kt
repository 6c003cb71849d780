/*
 * Reports mute changes as (side, muted) pairs. While active, VolumeIntentReceiver is registered
 * for volume and mute broadcasts and calls onSideToggle, which posts the pair. Level callbacks are
 * ignored. postLeftState and postRightState push one side's current mute state read from the
 * active device service, which is false when that side's model or settings are missing.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.receiver.VolumeIntentReceiver
import com.dornevia.android.sdk.callbacks.SideCallback
import com.dornevia.android.sdk.connection2.Side

/**
 * Observable that wraps muting functionality of the sdk
 */
open class SideMuteLiveData(
        private val dorneviaSdk: DorneviaSdk
) : MutableLiveData<Pair<Side, Boolean>>(), SideCallback
{
    private val volumeReceiver : VolumeIntentReceiver = VolumeIntentReceiver(this)
    // A single filter matches both actions, so one receiver handles volume and mute broadcasts.
    private val volumeFilter : IntentFilter = IntentFilter("ActionVolumeChanged").apply {
        addAction("ActionMutedStateChanged")
    }

    override fun onSideToggle(side: Side, muted: Boolean) {
        postValue(side to muted)
    }

    // Level changes arrive through the same receiver, but only mute toggles are published.
    override fun onSideLevel(side: Side, curLevel: Int, maxLevel: Int) = Unit

    fun postLeftState(){
        postValue(Side.LEFT to dorneviaSdk.activeDeviceService.isSideMuted(Side.LEFT))
    }

    fun postRightState(){
        postValue(Side.RIGHT to dorneviaSdk.activeDeviceService.isSideMuted(Side.RIGHT))
    }


    override fun onActive() {
        dorneviaSdk.registerReceiver(volumeReceiver, volumeFilter)
        super.onActive()
    }

    override fun onInactive() {
        // Registration follows active observers, so broadcasts post values only while something
        // observes.
        dorneviaSdk.unregisterReceiver(volumeReceiver)
        super.onInactive()
    }
}

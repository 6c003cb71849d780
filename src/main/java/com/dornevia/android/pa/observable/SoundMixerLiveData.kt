/*
 * Publishes the sound mixer level as LiveData. It is seeded with the service's current level at
 * construction and updated from sound-mixer broadcasts while the LiveData has active observers.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.broadcast.receiver.SoundMixerReceiver
import com.dornevia.android.sdk.callbacks.IntCallback

open class SoundMixerLiveData(
    private val dorneviaSdk: DorneviaSdk
) : MutableLiveData<Int>(dorneviaSdk.activeDeviceService.currentLevel), IntCallback {
    private val soundMixerReceiver = SoundMixerReceiver(this)

    override fun onInt(value: Int) = postValue(value)

    override fun onActive() {
        dorneviaSdk.registerReceiver(soundMixerReceiver, soundMixerFilter)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.unregisterReceiver(soundMixerReceiver)
        super.onInactive()
    }

    companion object {
        /**
         * One filter object in the companion is reused by every instance for every registration.
         */
        private val soundMixerFilter = IntentFilter("SoundMixerChanged")
    }
}

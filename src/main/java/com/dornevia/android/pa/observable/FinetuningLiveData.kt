/*
 * Holds the active device's fine-tuning array as a ParcelableIntArray, seeded from audioParams at
 * construction. While observed, a FinetuningReceiver filtered on one action calls onArray, which
 * posts the new array. The receiver is registered in onActive and removed in onInactive.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import com.dornevia.android.pa.observable.base.NonNullLiveData
import com.dornevia.android.pa.settings.ParcelableIntArray
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.receiver.FinetuningReceiver
import com.dornevia.android.sdk.callbacks.IntArrayCallback

open class FinetuningLiveData(private val dorneviaSdk: DorneviaSdk) :
    NonNullLiveData<ParcelableIntArray>(ParcelableIntArray.fromSettings(dorneviaSdk.activeDeviceService.audioParams)),
    IntArrayCallback {

    override fun onArray(finetuning: IntArray) {
        postValue(ParcelableIntArray.of(finetuning))
    }

    private val finetuningReceiver = FinetuningReceiver(this)
    private val finetuningFilter = IntentFilter("ActionFinetuningChanged")

    /**
     * Broadcasts sent while no observer is active are not received, and onActive does not reread
     * audioParams.
     */
    override fun onActive() {
        dorneviaSdk.registerReceiver(finetuningReceiver, finetuningFilter)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.unregisterReceiver(finetuningReceiver)
        super.onInactive()
    }
}

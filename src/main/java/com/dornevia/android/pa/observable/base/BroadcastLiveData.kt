/*
 * Ties a broadcast receiver's registration to LiveData activity, so subclasses receive broadcasts
 * only while at least one observer is active.
 */
package com.dornevia.android.pa.observable.base

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.DorneviaSdk

abstract class BroadcastLiveData<T>(private val dorneviaSdk: DorneviaSdk) : MutableLiveData<T>() {

    @CallSuper
    override fun onActive() {
        dorneviaSdk.registerReceiver(receiver, intentFilter)
        super.onActive()
    }

    @CallSuper
    override fun onInactive() {
        dorneviaSdk.unregisterReceiver(receiver)
        super.onInactive()
    }

    abstract val intentFilter: IntentFilter

    /**
     * Read again in onInactive, so it must return the same instance that onActive registered.
     */
    abstract val receiver: BroadcastReceiver
}

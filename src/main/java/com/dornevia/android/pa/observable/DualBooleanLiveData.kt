package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.listener.BooleanStateListener

/**
 * onEnabled feeds rightState, onDisabled feeds leftState and onStopped feeds this LiveData; events
 * for a null state are dropped.
 */
open class DualBooleanLiveData(
    private val dorneviaSdk: DorneviaSdk,
    private val leftState: NonNullMediatorLiveData<Boolean>? = null,
    private val rightState: NonNullMediatorLiveData<Boolean>? = null
) : MutableLiveData<Boolean>(), BooleanStateListener {
    override fun onEnabled(enabled: Boolean) {
        rightState?.postValue(enabled)
    }

    override fun onDisabled(disabled: Boolean) {
        leftState?.postValue(disabled)
    }

    override fun onStopped(stopped: Boolean) {
        postValue(stopped)
    }

    override fun onActive() {
        // The service listener is attached only while observed.
        dorneviaSdk.activeDeviceService.addObserver(this)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.activeDeviceService.removeObserver(this)
        super.onInactive()
    }
}

/*
 * Routes three streaming-state callbacks from the active device service to up to three LiveData
 * targets. The instance adds itself as an observer only while it has active observers. The two
 * optional mediator states therefore receive updates only during that window too.
 */
package com.dornevia.android.pa.observable

import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.base.NonNullMediatorLiveData
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.listener.BooleanStateListener

/**
 * ASHA streaming feeds ashaStreamingState, Wlink streaming feeds wlinkStreamingState and TV streaming feeds this LiveData; events
 * for a null state are dropped.
 */
open class DualBooleanLiveData(
    private val dorneviaSdk: DorneviaSdk,
    private val wlinkStreamingState: NonNullMediatorLiveData<Boolean>? = null,
    private val ashaStreamingState: NonNullMediatorLiveData<Boolean>? = null
) : MutableLiveData<Boolean>(), BooleanStateListener {
    override fun onAshaStreamingChanged(streaming: Boolean) {
        ashaStreamingState?.postValue(streaming)
    }

    override fun onWlinkStreamingChanged(streaming: Boolean) {
        wlinkStreamingState?.postValue(streaming)
    }

    override fun onTvStreamingChanged(streaming: Boolean) {
        // Only TV streaming sets this LiveData's own value. postValue hands the update to the main
        // thread, so the callback may come from another thread.
        postValue(streaming)
    }

    override fun onActive() {
        dorneviaSdk.activeDeviceService.addObserver(this)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.activeDeviceService.removeObserver(this)
        super.onInactive()
    }
}

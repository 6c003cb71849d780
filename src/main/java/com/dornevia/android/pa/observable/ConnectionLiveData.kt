/*
 * Publishes the connection status reported by connection-state broadcasts as LiveData. The
 * receiver is registered with the SDK only while the LiveData has active observers. It forwards
 * each status through onValue to postIfChanged.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.pa.observable.base.postIfChanged
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.device.receiver.ConnectionStateReceiver
import com.dornevia.android.sdk.callbacks.StringValueCallback
import com.dornevia.android.sdk.connection2.ConnectionStatus

open class ConnectionLiveData(private val dorneviaSdk: DorneviaSdk) :
    MutableLiveData<ConnectionStatus>(), StringValueCallback {
    private val connectionReceiver = ConnectionStateReceiver(this)
    private val connectedFilter = IntentFilter("ActionConnected")

    /**
     * The deviceId argument is not used; only the status is posted.
     */
    override fun onValue(deviceId: String, state: ConnectionStatus) = this.postIfChanged(state)


    override fun onActive() {
        dorneviaSdk.registerReceiver(connectionReceiver, connectedFilter)
        super.onActive()
    }

    override fun onInactive() {
        dorneviaSdk.unregisterReceiver(connectionReceiver)
        super.onInactive()
    }
}

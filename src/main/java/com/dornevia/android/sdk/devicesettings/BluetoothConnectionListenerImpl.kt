/*
 * Wraps a DeviceSession as a LiveStateHolder, exposing one nullable Boolean LiveData that reset
 * sets to true and setState sets to false before calling disconnectAll on the session.
 */
package com.dornevia.android.sdk.devicesettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.LiveStateHolder
import com.dornevia.android.sdk.ble.DeviceSession

internal open class BluetoothConnectionListenerImpl(
    private val bleNetwork: DeviceSession
): LiveStateHolder {
    /**
     * Starts false only when the adapter state is exactly 10, otherwise true.
     */
    private val updateState = MutableLiveData<Boolean?>(bleNetwork.getAdapterState() != 10)

    override fun getStateLiveData(): LiveData<Boolean?> {
        return updateState
    }

    override fun reset() {
        updateState.value = true
    }

    /**
     * The state argument is not read, so any value gives the same result.
     */
    override fun setState(state: Int) {
        updateState.value = false
        bleNetwork.disconnectAll()
    }
}

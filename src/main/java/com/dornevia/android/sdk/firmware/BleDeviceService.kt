package com.dornevia.android.sdk.firmware

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevia.android.sdk.LiveStateHolder
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.ble.gatt2.BleGattCallback
import com.dornevia.android.sdk.ble.gatt2.GattConnection
import com.dornevia.android.sdk.ble.gatt2.GattProfile
import com.dornevia.android.sdk.device.link.receiver.BluetoothStateReceiver

open class BleDeviceService(
    open val context: Context,
    private val bleManager: BleManager
) : LiveStateHolder, FirmwareObserver {

    private lateinit var ts3BoxBleDeviceHandler: GattProfile

    /**
     * Runs during construction, before any subclass initializer. createGattProfile reads context
     * through its open getter.
     */
    init {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        ts3BoxBleDeviceHandler = createGattProfile()
        // Bluetooth turned on starts the streamer's discovery (reset); any other state drops its link.
        context.registerReceiver(BluetoothStateReceiver(this), filter)
    }

    /**
     * The listener is bound here first. The upgrader applies it later, once its posted call runs
     * on the main thread.
     */
    override fun registerListener(ts3BoxListeners: UpdateStateListener?) {
        bindListener(ts3BoxListeners)
        ts3BoxBleDeviceHandler.listener?.setStateListener(ts3BoxListeners)
    }

    // Does nothing by default; subclasses may override it.
    open fun bindListener(listener: UpdateStateListener?) {
    }

    @VisibleForTesting
    override fun reset() {
        ts3BoxBleDeviceHandler.onScanComplete()
    }

    override fun onDone() {
        ts3BoxBleDeviceHandler.cancelPending()
    }

    /**
     * Detaches both the bound listener and the upgrader's listener, so later firmware events reach
     * nobody.
     */
    override fun onAbort() {
        bindListener(null)
        ts3BoxBleDeviceHandler.listener?.setStateListener(null)
    }

    override fun getStateLiveData(): LiveData<Boolean> = MutableLiveData()

    @VisibleForTesting
    override fun setState(state: Int) {
        ts3BoxBleDeviceHandler.onDisconnected()
    }

    /**
     * Order matters here. The upgrader must be set before the scanner and callback read
     * listener. Otherwise they receive null, and the let skips installing the callback.
     */
    private fun createGattProfile(): GattProfile {
        val gattProfile =
            GattConnection(context, bleManager, bleManager.getAdapter())
        return gattProfile.run {
            listener = MainThreadFirmwareUpgrader()
            scanner.listener = listener
            listener?.let {
                callback = BleGattCallback(this@run, this@run, it)
            }
            // The connection itself is returned as the profile.
            this@run
        }
    }
}

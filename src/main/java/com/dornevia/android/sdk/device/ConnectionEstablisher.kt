package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.request.GattOperation

/** Handles the connection setup of a single BLE device. */
interface ConnectionEstablisher {
    /**
     * DeviceManager calls onResponse for Maintenance responses, and onSuccess or onFailure for
     * reads, only while the device is inactive.
     */
    fun onResponse(operation: GattOperation)
    fun setOtaMode(otaMode: Boolean)
    fun onFailure(operation: GattOperation)
    fun onSuccess(operation: GattOperation)

    /**
     * Factory for creating new connection establishers, one for each device id.
     */
    interface Factory {
        /** Returns a freshly created establisher for the specified [deviceId]. */
        fun create(deviceId: String): ConnectionEstablisher
    }
}

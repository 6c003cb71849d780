/*
 * Process-wide holder for a single BleManager, which exposes the ConnectionManager and the
 * connection state for each profile.
 */
package com.dornevia.android.sdk.ble2

interface BleManager {

    companion object {
        /**
         * Reading before register throws UninitializedPropertyAccessException, and calling
         * register again replaces the instance.
         */
        lateinit var BLE_MANAGER: BleManager

        @JvmStatic
        fun getInstance(): BleManager = BLE_MANAGER

        @JvmStatic
        fun register(bleManager: BleManager) {
            BLE_MANAGER = bleManager
        }

        @JvmStatic
        fun get(): BleManager = getInstance()
    }

    fun getAdapter(): ConnectionManager
    fun getConnectionState(device: BleDevice, profile: Int): Int
}

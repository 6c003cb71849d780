/*
 * Turns broadcasts from an emulated device into the callbacks a real GATT connection would raise.
 * onReceive picks a handler by the intent action. Each handler reads its extras, rebuilds any
 * service, characteristic or descriptor from parcels and asks the GattServerBase whether the event
 * applies. It then either calls the BaseGattCallback with bleGatt as the gatt or changes the
 * server's state. RSSI and MTU replies are gated by the server's pending flags, which the handlers
 * clear, and a loop-back broadcast follows every intent that carries extras.
 */
package com.dornevia.android.sdk.ble.emulated

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.dornevia.android.sdk.ble.emulator.GattServerBase
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.ble.gatt.GattDescriptorWrapper

/**
 * bleGatt is passed as the gatt argument of every callback, so listeners get the emulated server
 * rather than a platform BluetoothGatt.
 */
class GattEventReceiver(
    private val bleGatt: GattServerBase,
    private val gattCallback: BaseGattCallback,
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // An intent without extras is dropped before dispatch and also gets no loop-back
        // broadcast.
        val extras = intent.extras ?: return

        // An unknown action matches no branch but still leads to the loop-back below.
        when (intent.action) {
            ACTION_CONNECTION_STATE -> handleConnectionState(extras)
            ACTION_SERVICES_FOUND -> handleServicesFound(extras)
            ACTION_SWITCH_SERVICE_MODE -> handleServiceMode(extras)
            ACTION_CHARACTERISTIC_READ -> handleCharacteristicRead(extras)
            ACTION_CHARACTERISTIC_WRITE -> handleCharacteristicWrite(extras)
            ACTION_CHARACTERISTIC_CHANGE -> handleCharacteristicChange(extras)
            ACTION_ASHA_STREAMING -> handleAshaStreaming(extras)
            ACTION_READ_REMOTE_RSSI -> handleRemoteRssi(extras)
            ACTION_DESCRIPTOR_READ -> handleDescriptorRead(extras)
            ACTION_MTU_CHANGE -> handleMtuChange(extras)
        }

        // Goes out after every intent that had extras, whether or not a handler acted on it; with
        // a null context nothing is sent.
        context?.sendBroadcast(loopBackIntent)
    }

    private fun handleConnectionState(extras: Bundle) {
        // A missing extra reads as 0, which is STATE_DISCONNECTED, so it is reported as a
        // successful disconnect.
        val state = extras.getInt(EXTRA_BLE_ADAPTER_CONNECTION_STATE)
        // The four known profile states report GATT_SUCCESS; any other value, such as 7, reports
        // GATT_FAILURE but is still passed on unchanged as newState.
        val status = if (
            state == BluetoothProfile.STATE_DISCONNECTING
            || state == BluetoothProfile.STATE_DISCONNECTED
            || state == BluetoothProfile.STATE_CONNECTING
            || state == BluetoothProfile.STATE_CONNECTED
        ) {
            BluetoothGatt.GATT_SUCCESS
        } else {
            BluetoothGatt.GATT_FAILURE
        }

        gattCallback.handleConnectionStateChange(
            gatt = bleGatt,
            status = status,
            newState = state
        )
    }

    private fun handleServicesFound(extras: Bundle) {
        // Device-found broadcasts share this action but carry no services extra; they are ignored.
        if (!extras.containsKey(EXTRA_SERVICES)) return
        // true reports GATT_SUCCESS and false reports GATT_FAILURE; the callback is notified in
        // both cases.
        val success = extras.getBoolean(EXTRA_SERVICES)

        if (success) {
            gattCallback.handleServicesDiscovered(
                gatt = bleGatt,
                status = BluetoothGatt.GATT_SUCCESS
            )
        } else {
            gattCallback.handleServicesDiscovered(
                gatt = bleGatt,
                status = BluetoothGatt.GATT_FAILURE
            )
        }
    }

    private fun handleServiceMode(extras: Bundle) {
        // A missing extra gives mode 0; the value goes to the server as is, with no range check
        // here.
        val mode = extras.getInt(EXTRA_SERVICE_MODE)
        bleGatt.setServiceMode(
            mode = mode
        )
    }

    private fun handleCharacteristicRead(extras: Bundle) {
        val characteristic = extractCharacteristic(extras) ?: return

        // When canRead refuses, no callback is made at all, not even one with a failure status.
        if (bleGatt.canRead(characteristic)) {
            gattCallback.handleCharacteristicRead(
                gatt = bleGatt,
                characteristic = GattCharacteristicWrapper(characteristic),
                status = BluetoothGatt.GATT_SUCCESS
            )
        }
    }

    /**
     * Writes report GATT_SUCCESS as soon as the characteristic parses; no server check is
     * consulted.
     */
    private fun handleCharacteristicWrite(extras: Bundle) {
        val characteristic = extractCharacteristic(extras) ?: return

        gattCallback.handleCharacteristicWrite(
            gatt = bleGatt,
            characteristic = GattCharacteristicWrapper(characteristic),
            status = BluetoothGatt.GATT_SUCCESS
        )
    }

    private fun handleCharacteristicChange(extras: Bundle) {
        val characteristic = extractCharacteristic(extras) ?: return

        // Goes to the server rather than to gattCallback, and only when canNotify allows it; a
        // refused change is dropped without any report.
        if (bleGatt.canNotify(characteristic))
            bleGatt.notifyCharacteristic(
                characteristic = characteristic
            )
    }

    private fun handleAshaStreaming(extras: Bundle) {
        // The key check matters because getBoolean returns false for a missing key, which would
        // switch streaming off.
        if (!extras.containsKey(EXTRA_ASHA_STREAMING)) return

        val streaming = extras.getBoolean(EXTRA_ASHA_STREAMING)
        bleGatt.setAshaStreaming(
            streaming = streaming
        )
    }

    private fun handleRemoteRssi(extras: Bundle) {
        // Only a pending request is answered: the flag is atomically cleared, so a second RSSI
        // broadcast before the flag is set again is ignored.
        if (!bleGatt.rssiPending.compareAndSet(true, false))
            return

        // A missing extra is stored as -1.
        bleGatt.setRssi(
            extras.getInt(EXTRA_RSSI, -1)
        )

        // The status comes from the value the server reports back, not from the extra: -1 gives
        // GATT_FAILURE, while -60 gives GATT_SUCCESS if setRssi stores it as given.
        gattCallback.handleReadRemoteRssi(
            gatt = bleGatt,
            rssi = bleGatt.rssi,
            status = if (bleGatt.rssi == -1) BluetoothGatt.GATT_FAILURE else BluetoothGatt.GATT_SUCCESS
        )
    }

    private fun handleDescriptorRead(extras: Bundle) {
        val descriptor = extractDescriptor(extras) ?: return

        if (bleGatt.canReadDescriptor(descriptor)) {
            gattCallback.handleDescriptorRead(
                gatt = bleGatt,
                descriptor = GattDescriptorWrapper(descriptor),
                status = BluetoothGatt.GATT_SUCCESS
            )
        }
    }

    private fun handleMtuChange(extras: Bundle) {
        // Same one-shot gate as the RSSI handler, here using mtuPending.
        if (!bleGatt.mtuPending.compareAndSet(true, false))
            return

        // A missing extra yields 0, which is still reported with GATT_SUCCESS.
        val mtu = extras.getInt(EXTRA_MTU)

        gattCallback.handleMtuChanged(
            gatt = bleGatt,
            mtu = mtu,
            status = BluetoothGatt.GATT_SUCCESS
        )
    }

    /**
     * Returns null unless the service, characteristic and value extras are all present; callers
     * then ignore the event.
     */
    private fun extractCharacteristic(extras: Bundle): BluetoothGattCharacteristic? {
        val service = extras.getParcelable<BluetoothGattService>(EXTRA_SERVICE)
            ?: return null

        val characteristic =
            extras.getParcelable<BluetoothGattCharacteristic>(EXTRA_CHARACTERISTIC)
                ?: return null

        // The characteristic value is passed separately in the extras
        val value = extras.getByteArray(EXTRA_CHARACTERISTIC_VALUE)
            ?: return null

        // Overwrites whatever value came with the parceled characteristic.
        characteristic.value = value
        // Adding it to the parceled service links the characteristic back to that service, so its
        // getService() returns the broadcast's service.
        service.addCharacteristic(characteristic)

        return characteristic
    }

    /**
     * Needs the service, characteristic and descriptor extras and returns null if any one is
     * missing.
     */
    private fun extractDescriptor(extras: Bundle): BluetoothGattDescriptor? {
        val service = extras.getParcelable<BluetoothGattService>(EXTRA_SERVICE)
            ?: return null

        val characteristic =
            extras.getParcelable<BluetoothGattCharacteristic>(EXTRA_CHARACTERISTIC)
                ?: return null

        val descriptor = extras.getParcelable<BluetoothGattDescriptor>(EXTRA_DESCRIPTOR)
            ?: return null

        // Adding the descriptor to the characteristic, and that to the service, rebuilds the
        // descriptor-to-characteristic-to-service chain that callbacks may walk.
        characteristic.addDescriptor(descriptor)
        service.addCharacteristic(characteristic)

        // Looked up by UUID in the characteristic, which returns the first descriptor with that
        // UUID in its list.
        return characteristic.getDescriptor(descriptor.uuid)
    }

    companion object {

        /**
         * Broadcast by onReceive after every intent that carries extras.
         */
        private const val ACTION_LOOP_BACK = "com.dornevia.android.sdk.device.emulated.ACTION_LOOP_BACK"

        private const val ACTION_CHARACTERISTIC_WRITE = "com.dornevia.android.sdk.device.ACTION_CHARACTERISTIC_WRITE"
        private const val ACTION_CHARACTERISTIC_READ = "com.dornevia.android.sdk.device.ACTION_CHARACTERISTIC_READ"
        private const val ACTION_READ_REMOTE_RSSI = "com.dornevia.android.sdk.device.ACTION_READ_REMOTE_RSSI"
        private const val ACTION_ASHA_STREAMING = "com.dornevia.android.sdk.device.ACTION_ASHA_STREAMING"
        /**
         * This is the platform's device-found action, not one of the emulator's own actions.
         */
        private const val ACTION_SERVICES_FOUND = "android.bluetooth.device.action.FOUND"
        private const val ACTION_CHARACTERISTIC_CHANGE = "com.dornevia.android.sdk.device.ACTION_CHARACTERISTIC_CHANGE"
        private const val ACTION_SWITCH_SERVICE_MODE = "com.dornevia.android.sdk.device.ACTION_SWITCH_SERVICE_MODE"
        private const val ACTION_MTU_CHANGE = "com.dornevia.android.sdk.device.ACTION_MTU_CHANGE"
        private const val ACTION_DESCRIPTOR_READ = "com.dornevia.android.sdk.device.ACTION_DESCRIPTOR_READ"
        private const val ACTION_CONNECTION_STATE = "com.dornevia.android.sdk.device.ACTION_CONNECTION_STATE"

        private const val EXTRA_ASHA_STREAMING = "com.dornevia.android.sdk.device.EXTRA_ASHA_STREAMING"
        private const val EXTRA_BLE_ADAPTER_CONNECTION_STATE = "com.dornevia.android.sdk.device.EXTRA_BLE_ADAPTER_CONNECTION_STATE"
        private const val EXTRA_MTU = "com.dornevia.android.sdk.device.EXTRA_MTU"
        /**
         * The platform's standard RSSI extra key, unlike the emulator-specific keys around it.
         */
        private const val EXTRA_RSSI = "android.bluetooth.device.extra.RSSI"
        private const val EXTRA_SERVICE_MODE = "com.dornevia.android.sdk.device.EXTRA_SERVICE_MODE"
        private const val EXTRA_SERVICES = "com.dornevia.android.sdk.device.EXTRA_SERVICES"
        private const val EXTRA_SERVICE = "com.dornevia.android.sdk.device.EXTRA_SERVICE"
        private const val EXTRA_CHARACTERISTIC = "com.dornevia.android.sdk.device.EXTRA_CHARACTERISTIC"
        private const val EXTRA_CHARACTERISTIC_VALUE = "com.dornevia.android.sdk.device.EXTRA_CHARACTERISTIC_VALUE"
        private const val EXTRA_DESCRIPTOR = "com.dornevia.android.sdk.device.EXTRA_DESCRIPTOR"

        private val loopBackFilter = IntentFilter(ACTION_LOOP_BACK)

        private val loopBackIntent = Intent(ACTION_LOOP_BACK)
    }
}

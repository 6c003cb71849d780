/*
 * Receives GATT callbacks for one device and routes them either to a GattProfile or to a
 * GattEventListener. The GattProfile drives the next characteristic read, descriptor read or write
 * slice. The GattEventListener is told about connection changes and failures, keyed by deviceId.
 * Notification chunks from three read characteristics are collected in buffer until the DATA_0
 * characteristic arrives, and then the whole response is handed to the profile. Profile work is
 * submitted to a cached thread pool so it runs off the callback thread, while listener calls run
 * directly on the callback thread.
 */
package com.dornevia.android.sdk.ble.gatt2

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.util.Log
import com.dornevia.android.sdk.firmware.FirmwareUpgrader
import com.dornevia.android.sdk.ble2.GattEventListener
import com.dornevia.android.sdk.ble.refreshGatt
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BleGattCallback(
    private val deviceListener: GattEventListener,
    private val bleDeviceHandler: GattProfile,
    deviceHandler: FirmwareUpgrader,
    var deviceId: String = ""
) :
    BluetoothGattCallback() {

    /**
     * A cached pool reuses an idle thread or starts a new one for each submit, so profile tasks
     * may run at the same time as one another.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * Holds response bytes gathered from notifications; it is only changed in
     * onCharacteristicChanged and is emptied after each DATA_0 chunk.
     */
    var buffer = byteArrayOf()

    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        "onCharacteristicChanged() |  characteristic: ${characteristic?.uuid}".run { Log.d(TAG, this) }

        // A null characteristic is ignored; any UUID not matched below goes to the listener's
        // onMtuChanged with deviceId.
        if (characteristic != null)
            when (characteristic.uuid.toString()) {
                "21972a04-71eb-4cd0-b6b0-4ac7aa347747" -> {
                    "TS3_READ_DATA_1 | value: ${characteristic.value?.contentToString()}".run {Log.d(TAG, this) }
                    // Each new chunk is put before the bytes already held, e.g. DATA_1 [1, 2],
                    // then DATA_2 [3], then DATA_0 [4] gives [4, 3, 1, 2].
                    buffer = characteristic.value + buffer
                }
                "27bc80be-c405-45cc-a703-f32fbd9d8c9a" -> {
                    "TS3_READ_DATA_2 | value: ${characteristic.value?.contentToString()}".run {Log.d(TAG, this) }
                    buffer = characteristic.value + buffer
                }
                "c31a1316-e5b1-4421-b503-68480a644a54" -> {
                    "TS3_READ_DATA_0 | value: ${characteristic.value?.contentToString()}".run {Log.d(TAG, this) }
                    buffer = characteristic.value + buffer
                    // DATA_0 ends a response: hand the collected bytes over and start a new buffer
                    val copy = buffer.copyOf()
                    // The pool thread gets its own array, separate from the field that is reset on
                    // the next line.
                    executor.submit{ bleDeviceHandler.onResponseRead(copy) }
                    buffer = byteArrayOf()
                }
                else -> deviceListener.onMtuChanged(deviceId)
            }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, status)
        "onCharacteristicRead() | status: $status".run { Log.d(TAG, this) }
        // A successful read moves the profile on to its next characteristic on the pool; a failed
        // read ends that chain and only notifies the listener.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            executor.submit { bleDeviceHandler.readNextCharacteristic() }
        } else deviceListener.onCharacteristicChanged(deviceId)

    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        "onCharacteristicWrite() | status: $status data: ${characteristic?.value?.joinToString(separator = ",") { it.toString(16) }}".run {
            Log.d(
                TAG,
                this
            )
        }

        // On success handleWrite picks the next slice; any failed status goes to the listener's
        // onAshaStreaming instead.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            handleWrite(characteristic)
        } else deviceListener.onAshaStreaming(deviceId)
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        // For status 133 the base callback is skipped and the link is torn down; the newState
        // dispatch below still runs for every status.
        if (status != 133) super.onConnectionStateChange(gatt, status, newState)
        else {
            // Status 133 (GATT_ERROR): refresh the device cache and close the gatt.
            gatt?.refreshGatt()
            gatt?.apply {
                disconnect()
                close()
                // The profile is told to cancel pending work only after the gatt has been closed.
                bleDeviceHandler.cancelPending()
            }
        }

        "onConnectionStateChange() | status: $status, newState: $newState".run {
            Log.d(
                TAG,
                this
            )
        }
        // Only the connected and disconnected states reach the listener; any other state passes
        // with no call.
        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                deviceListener.onDescriptorRead(deviceId)
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                deviceListener.onDeviceFound(deviceId)
            }
        }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        // The next descriptor is read whatever the status, unlike characteristic reads, which stop
        // on failure.
        executor.submit {
            bleDeviceHandler.readNextDescriptor()
        }
        super.onDescriptorRead(gatt, descriptor, status)
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)
        "onDescriptorWrite() | status: $status".run { Log.d(TAG, this) }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        super.onServicesDiscovered(gatt, status)

        // Status is not checked, so the listener gets the gatt even when discovery did not
        // succeed.
        deviceListener.onConnected(gatt)
    }

    /**
     * Every matched write characteristic queues the next slice on the pool; an unmatched one
     * notifies the listener's onRemoteRssiRead, and a null one does nothing.
     */
    private fun handleWrite(characteristic: BluetoothGattCharacteristic?) {
        if (characteristic != null)
            when (characteristic.uuid.toString()) {
                "0edb7081-9226-407d-8d94-171d14ee0a13" -> {
                    "TS3_WRITE_DATA_0 | value: ${characteristic.value?.contentToString()}".run {Log.d(TAG, this) }
                    executor.submit{ bleDeviceHandler.writeNextSlice() }
                }
                "30d5c10f-fb42-42ef-a70f-023610d69741" -> {
                    "TS3_WRITE_DATA_1 | value: ${characteristic.value?.contentToString()}".run {Log.d(TAG, this) }
                    executor.submit{ bleDeviceHandler.writeNextSlice() }
                }
                "b429d40a-a161-4b9e-88e1-0d2fafe41d69" -> {
                    "TS3_WRITE_DATA_2 | value: ${characteristic.value?.contentToString()}".run {Log.d(TAG, this) }
                    executor.submit{ bleDeviceHandler.writeNextSlice() }
                }
                else -> deviceListener.onRemoteRssiRead(deviceId)
            }
    }

    companion object {
        val TAG: String = BleGattCallback::class.java.simpleName
    }

}

/*
 * Simulates the aid's side of the OTA protocol by turning a written characteristic into what the
 * emulated aid sends back. filterCharacteristic screens writes by UUID and turns control commands
 * 2 and 3 into indication or notification-enable commands. filterOtaData builds the reply stub for
 * control and data packets. Commands are applied to a copy inside a freshly built service, leaving
 * the caller's characteristic untouched.
 */
package com.dornevia.android.sdk.ble.emulator

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.dornevia.android.sdk.ble.command.stub.ConfigurableOtaReplyStub
import com.dornevia.android.sdk.ble.command.stub.EnableIndicationCommand
import com.dornevia.android.sdk.ble.command.stub.EnableNotificationAndIndication
import com.dornevia.android.sdk.ble.command.stub.OtaControlReplyStub
import com.dornevia.android.sdk.ble.gatt.GattCharacteristic
import com.dornevia.android.sdk.ble.gatt.GattCharacteristicWrapper
import com.dornevia.android.sdk.demo.ble.GattUuid

/**
 * OTA protocol simulation
 */
object OtaPacketFilter {

    private fun wrapOtaPacket(
        characteristic: GattCharacteristic, overrange: Boolean, clientRange: Int
    ): GattCharacteristic {
        // Reads the first byte, so an empty value throws NoSuchElementException. Byte 1 gets the
        // control reply; any other byte, e.g. 5, gets the configurable reply built from overrange
        // and clientRange.
        return when (characteristic.value.first()) {
            1.toByte() -> OtaControlReplyStub().apply(characteristic.copyToService())

            else -> ConfigurableOtaReplyStub(overrange, clientRange)
                .apply(characteristic.copyToService())
        }
    }

    // The command is applied to the copy, and the copy itself is returned
    private fun decodeOtaControl(characteristic: GattCharacteristic): GattCharacteristic {
        // For a first byte other than 2 or 3, the original object comes back rather than a copy.
        // An empty value throws here too.
        return when (characteristic.value.first()) {
            2.toByte() -> characteristic.copyToService()
                .also { EnableIndicationCommand().apply(it) }

            3.toByte() -> characteristic.copyToService()
                .also { EnableNotificationAndIndication().apply(it) }

            else -> characteristic
        }
    }

    /**
     * OTA data and maintenance requests pass through unchanged, and every UUID other than these and
     * the OTA control one yields null.
     */
    fun filterCharacteristic(characteristic: GattCharacteristic): GattCharacteristic? {
        return when (characteristic.uuid) {
            GattUuid.OTA_DATA_CHARACTERISTIC.uuid,
            GattUuid.MAINTENANCE_CHARACTERISTIC.uuid -> characteristic

            GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC.uuid -> decodeOtaControl(characteristic)

            else -> null
        }
    }

    /**
     * Maintenance writes and every other UUID give null here, whatever the payload.
     */
    fun filterOtaData(characteristic: GattCharacteristic, overrange: Boolean, clientRange: Int): GattCharacteristic? {
        when (characteristic.uuid) {
            GattUuid.OTA_CONTROL_TO_DEVICE_CHARACTERISTIC.uuid,
            GattUuid.OTA_DATA_CHARACTERISTIC.uuid -> {
                return wrapOtaPacket(characteristic, overrange, clientRange)
            }
        }

        return null
    }

    /**
     * The clone gets only the UUID, with properties and permissions 0 and no value from the
     * original. Adding it to a new service with the original service's UUID gives it a matching
     * service link, and getCharacteristic returns that same clone.
     */
    private fun GattCharacteristic.copyToService(): GattCharacteristicWrapper {
        val clone = BluetoothGattCharacteristic(uuid, 0, 0)
        return BluetoothGattService(service.uuid, 0)
            .apply { addCharacteristic(clone) }.getCharacteristic(uuid)
            .let { GattCharacteristicWrapper(it) }
    }
}

/*
 * A GATT characteristic: its UUID, owning service and mutable value bytes.
 */
package com.dornevia.android.sdk.ble.gatt

import android.bluetooth.BluetoothGattService
import java.util.UUID

interface GattCharacteristic {
    val uuid: UUID

    val service: BluetoothGattService

    var value: ByteArray
}

/*
 * A GATT descriptor: UUID, parent characteristic, and value without setter.
 */
package com.dornevia.android.sdk.ble.gatt

import java.util.UUID

interface GattDescriptor {
    val uuid: UUID

    val characteristic: GattCharacteristic

    val value: ByteArray
}

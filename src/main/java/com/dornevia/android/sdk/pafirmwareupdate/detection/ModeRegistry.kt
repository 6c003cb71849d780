/*
 * Contract for per-device checks by id and for resolving a DeviceMode from a device id and a list
 * of characteristic UUIDs.
 */
package com.dornevia.android.sdk.pafirmwareupdate.detection

import com.dornevia.android.sdk.ble.gatt.DeviceMode
import java.util.UUID

interface ModeRegistry {
  fun isSupported(deviceId: String): Boolean

  fun isKnown(deviceId: String?): Boolean

  val names: Set<String>

  fun resolveMode(deviceId: String, characteristicList: List<UUID>): DeviceMode
}

/*
 * Contract that maps a device id and characteristic UUIDs to a DeviceMode, tells whether an id is
 * known, exposes names and checks an HaDevice.
 */
package com.dornevia.android.sdk.pafirmwareupdate.detection

import com.dornevia.android.sdk.ble.gatt.DeviceMode
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import java.util.UUID

interface ModeResolver {
  fun resolveMode(deviceId: String, characteristicList: List<UUID>): DeviceMode

  fun isKnown(deviceId: String): Boolean

  val names: Collection<String>

  fun isCompatible(haDevice: HaDevice): Boolean
}

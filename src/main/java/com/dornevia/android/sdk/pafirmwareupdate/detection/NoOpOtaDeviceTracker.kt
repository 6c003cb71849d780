/*
 * A ModeRegistry that tracks nothing: every device resolves to MISSION_MODE, none is known and all
 * are reported supported.
 */
package com.dornevia.android.sdk.pafirmwareupdate.detection

import com.dornevia.android.sdk.ble.gatt.DeviceMode
import java.util.UUID

internal class NoOpOtaDeviceTracker: ModeRegistry {
    override val names: Set<String> = emptySet()
    override fun resolveMode(deviceId: String, characteristicList: List<UUID>): DeviceMode = DeviceMode.MISSION_MODE
    override fun isKnown(deviceId: String?): Boolean = false
    override fun isSupported(deviceId: String): Boolean = true
}

/*
 * Keeps an in-memory set of device ids seen in OTA mode, adding or dropping them in resolveMode
 * according to the characteristics each device exposes.
 */
package com.dornevia.android.sdk.pafirmwareupdate.detection

import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.ble.gatt.DeviceMode
import java.util.UUID

internal open class OtaDeviceRegistry : ModeRegistry {

    private val devices = HashSet<String>()

    /**
     * Returns the backing set itself, so callers see later additions and removals.
     */
    override val names: Set<String>
        get() = devices

    override fun isSupported(deviceId: String): Boolean {
        // Removes the id and reports whether it was present, so a second call for the same id
        // returns false.
        return devices.remove(deviceId)
    }

    open fun addDevice(deviceId: String): Boolean {
        return devices.add(deviceId)
    }

    override fun isKnown(deviceId: String?): Boolean {
        return devices.contains(deviceId)
    }

    // devices exposing the OTA characteristics are tracked, all others are dropped
    override fun resolveMode(deviceId: String, characteristicList: List<UUID>): DeviceMode = when {
        // The mission check runs first, so a device exposing both characteristic sets resolves to
        // MISSION_MODE and is dropped from tracking.
        characteristicList.containsAll(GattUuid.MISSION_MODE_CHARACTERISTICS) -> {
            isSupported(deviceId)
            DeviceMode.MISSION_MODE
        }
        characteristicList.containsAll(GattUuid.OTA_CHARACTERISTICS)       -> {
            addDevice(deviceId)
            DeviceMode.OTA_MODE
        }
        else                                                       -> {
            isSupported(deviceId)
            DeviceMode.UNKNOWN_MODE
        }
    }

}

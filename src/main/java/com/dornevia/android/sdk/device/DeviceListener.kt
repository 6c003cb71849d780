package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.UserId

/**
 * DeviceManager calls onConnected and onDisconnected for state codes 0 and 2. It calls both
 * onDataUpdated overloads for program volume changes, and onProgramRead(deviceId, program) only
 * for a program whose key matches the active one. It calls onResetRequested for status 184.
 * Implementations may receive onDataUpdated(deviceId, data) twice for a single changed packet.
 */
interface DeviceListener : ByteDataListener {

    /**
     * Called when user requests to clear all device data.
     */
    fun reset()

    fun onDeviceRemoved(deviceId: String)

    fun onDeviceUpdated(deviceId: String, newDevice: HaDevice)

    /**
     * A callback used to notify that a new config [maskedConfig] is available in the specified [HaDevice].
     *
     * @param deviceId An id of hearing aid pair that received the config change.
     * @param maskedConfig The new config.
     */
    fun onConfigUpdated(deviceId: String, maskedConfig: HaDeviceConfig)

    /**
     * Update listeners with new [data] for the specified hearing aid using [deviceId].
     *
     * The [data] contains bluetooth information of the remote device.
     */
    fun onDataUpdated(deviceId: String, data: HaDeviceData, isReconnecting: Boolean)

    /**
     * Callback called to update listeners with new received [data] for the specified hearing
     * aid by [deviceId].
     *
     * The [data] contains bluetooth information of the remote device.
     */
    fun onDataUpdated(deviceId: String, data: HaDeviceData)

    /**
     * Gets called when the [activeProgram] of the given [deviceId] has been read.
     */
    fun onProgramRead(deviceId: String, activeProgram: HaDeviceProgram)

    /**
     * Gets called when the [activeProgram] of the given [deviceId] has been read; the result is
     * reported to [subscription].
     */
    fun onProgramRead(
        deviceId: String,
        activeProgram: HaDeviceProgram,
        subscription: (Boolean) -> Unit
    )

    /**
     * version is nullable, so implementations must accept null.
     */
    fun onVersionInfo(deviceId: String, version: DeviceSoftwareRev?)

    /** Updates user id string to be shown in the device label. */
    fun onUserIdChanged(deviceId: String, userId: UserId?)

    /** Updates device model number to displayed instead of pairing index. */
    fun onNameChanged(deviceId: String, name: String)

    /** Resets the state for all connected, unpaired and known devices. */
    fun clearAll()

    /** Gets called when a device with unique [deviceId] is active and ready to handle requests. */
    fun onConnected(deviceId: String)

    /**
     * Gets called when the provided [device] has been set up.
     */
    fun onDeviceSetup(deviceId: String, device: HaDevice)

    /** A method used to represent the change in device [data] for the given [deviceId]. */
    fun onDataChanged(deviceId: String, data: HaDeviceData)

    /** A method used to determine if the given strings [a] and [b] denote the same device name. */
    fun hasSameName(a: String?, b: String?): Boolean

    /** Reports that all tasks related to device setup have been completed. */
    fun onSetupComplete(deviceId: String)

    /** Gets called when a device with unique [deviceId] gets disconnected and ready to be deactivated.  */
    fun onDisconnected(deviceId: String)

    /** Gets called when a device with unique [deviceId] gets unpaired. */
    fun onUnpaired(deviceId: String)

    /** Gets called when a device with unique [deviceId] gets stale, i.e not been connected for a while. */
    fun onStale(deviceId: String)

    /** Gets called when a [HaDeviceConfig] of the supported device has been updated. */
    fun onConfigChanged(deviceId: String)

    /**
     * Gets called when a reset has been requested by the remote device.
     */
    fun onResetRequested(deviceId: String)

    /** Cancels the timeout for the given [deviceId]. */
    fun cancelTimeOut(deviceId: String? = null)

    /**
     * Determines whether a device with the given [deviceId] exists and
     * is known by the SDK.
     */
    fun isKnownDevice(deviceId: String): Boolean
}

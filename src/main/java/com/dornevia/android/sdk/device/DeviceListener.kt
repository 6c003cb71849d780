/*
 * Declares the callbacks through which hearing-aid events reach one listener, each keyed by a
 * device id string, alongside the byte-data callbacks it inherits from ByteDataListener. In the
 * shown DeviceManager, connection state codes 0 and 2 map to onDisconnected and onDeviceConnected.
 * Program-volume changes reach updateDeviceData, onDeviceDataChanged or startDeviceInitialization.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.UserId

interface DeviceListener : ByteDataListener {

    fun onSearchingForHearingAids()

    fun onNoHearingAids()

    fun onDeviceFound(deviceId: String)

    fun startDeviceInitialization(deviceId: String)

    fun onDeviceConnected(deviceId: String)

    fun onDeviceRemoved(deviceId: String, device: HaDevice)

    fun onDeviceAttached(deviceId: String, device: HaDevice)

    fun onDeviceConfigRead(deviceId: String, config: HaDeviceConfig)

    fun updateDeviceData(deviceId: String, data: HaDeviceData, silent: Boolean)

    fun onDeviceDataChanged(deviceId: String, data: HaDeviceData)

    fun storeDeviceData(deviceId: String, data: HaDeviceData)

    fun onProgramUpdated(deviceId: String, program: HaDeviceProgram)

    /**
     * The implementation reports back through onProgramReadCompleted whether the program counts as
     * updated, so the caller continues only from that callback.
     */
    fun onProgramRead(
        deviceId: String,
        program: HaDeviceProgram,
        onProgramReadCompleted: (isProgramUpdated: Boolean) -> Unit
    )

    fun setSoftwareRevision(deviceId: String, softwareRev: DeviceSoftwareRev)

    fun setHaUserId(deviceId: String, haUserId: UserId)

    fun setManufacturerName(deviceId: String, manufacturerName: String)

    fun resolveModelPricing(deviceId: String, modelNumber: String): Boolean

    fun onCharacteristicsRead(deviceId: String)

    fun isDeviceAccepted(deviceId: String): Boolean

    fun onInitializationFailed(deviceId: String)

    fun onNotSuccessfulRead(deviceId: String)

    fun onDeviceNotConnected(deviceId: String)

    fun onDisconnected(deviceId: String)

    /**
     * deviceId defaults to null, so a caller may schedule a timeout that is not tied to any single
     * device.
     */
    fun scheduleTimeout(deviceId: String? = null)
}

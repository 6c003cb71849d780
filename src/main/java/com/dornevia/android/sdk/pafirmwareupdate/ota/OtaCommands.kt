/*
 * A thin facade that delegates to OtaTransfer.Factory: each method builds a GattRequest for the
 * given device id and returns it without sending it. The one exception is readStatus, which builds
 * its request through EnableIndicationRequest.create.
 */
package com.dornevia.android.sdk.pafirmwareupdate.ota

import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.request.EnableIndicationRequest

internal object OtaCommands {
    fun abortUpdate(deviceId: String): GattRequest = OtaTransfer.Factory.abortUpdate(deviceId)
    /**
     * Returns the type-version request followed by the maintenance read, in that order. The typeId
     * is checked inside buildTypeRequest, so 0xFF, or any id outside the supported list, throws
     * IllegalArgumentException before the list is built.
     */
    fun buildSequence(deviceId: String, typeId: Byte): List<GattRequest> =
        listOf(requestTypeVersion(deviceId, typeId), readMaintenance(deviceId))
    fun enableIndications(deviceId: String): GattRequest = OtaTransfer.Factory.enableIndications(deviceId)
    @JvmStatic
    fun readStatus(deviceId: String): GattRequest = EnableIndicationRequest.create(deviceId)
    fun readMaintenance(deviceId: String): GattRequest = OtaTransfer.Factory.readMaintenance(deviceId)
    fun requestDeviceInfo(deviceId: String): GattRequest = OtaTransfer.Factory.requestDeviceInfo(deviceId)

    fun requestStatus(deviceId: String): GattRequest = OtaTransfer.Factory.requestStatus(deviceId)
    fun requestTypeVersion(deviceId: String, typeId: Byte): GattRequest =
        OtaTransfer.Factory.requestTypeVersion(deviceId, typeId)
    fun selectFirmwareType(deviceId: String, typeId: Byte): GattRequest =
        OtaTransfer.Factory.selectFirmwareType(deviceId, typeId)

    fun sendControl(deviceId: String, data: ByteArray): GattRequest =
        OtaTransfer.Factory.sendControl(deviceId, data)

    fun sendData(deviceId: String, firmwareBlock: ByteArray): GattRequest =
        OtaTransfer.Factory.sendData(deviceId, firmwareBlock)

    fun startUpdate(deviceId: String): GattRequest = OtaTransfer.Factory.startUpdate(deviceId)
}

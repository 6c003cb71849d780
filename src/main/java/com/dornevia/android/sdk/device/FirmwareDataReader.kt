/*
 * Turns raw maintenance responses into firmware revisions: bytes are parsed by
 * MaintenanceResponseParser, and firmware version results are stored in DataModel under the
 * version slot picked by their type byte. Invalid and other results store nothing.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.ParsedData

class FirmwareDataReader(private val dataModel: DataModel, private val maintenanceDataMapper: MaintenanceResponseParser) :
    ByteDataListener {
    override fun onData(deviceId: String, value: List<Byte>) {
        // Signed bytes are widened to unsigned before parsing, so a byte of -1 reaches the parser
        // as 255.
        val parsedData = maintenanceDataMapper.apply(value.map { it.toUByte() })
        when (parsedData) {
            is ParsedData.InvalidData -> {
                "Invalid data: ${parsedData.reason}"
            }

            is ParsedData.FirmwareVersionData -> {
                handleFirmwareData(deviceId, parsedData)
            }
            else -> {

            }
        }
    }

    private fun handleFirmwareData(deviceId: String, softwareRevisionData: ParsedData.FirmwareVersionData) {
        "Firmware data read for device $deviceId : $softwareRevisionData"
        val type = softwareRevisionData.typeValue
        // The revision is built from the parsed major, minor and revision numbers.
        val rev = DeviceSoftwareRev(
            major = softwareRevisionData.majorNumber,
            minor = softwareRevisionData.minorNumber,
            revision = softwareRevisionData.revisionNumber
        )
        // The type byte selects the setter; 0x1A and 0x19 each map to one version field, and any
        // other type is dropped.
        if (type == 0x1A.toByte()) {
            dataModel.setOtafwVersion(deviceId, rev)
        } else if (type == 0x19.toByte()) {
            dataModel.setMmfwVersion(deviceId, rev)
        }
    }
}

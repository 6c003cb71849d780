package com.dornevia.android.sdk.pafirmwareupdate.factory

/**
 * A maintenance reply as OtaResponseParser sorts it: a firmware type version reply (0x49, then the
 * type id) for MMFW (25), OTA (26), SHFW (41) or OTAU (34), a device info reply (0x45), or unknown.
 * [versionData] is the whole reply, which the maintenance parser reads as version data.
 */
sealed class BleResponseMapping {
    object Unknown : BleResponseMapping()
    data class RawResponse(val data: List<Byte>) : BleResponseMapping()
    data class ReadInfoResult(val versionData: List<Byte>) : BleResponseMapping()
    data class ReadVersionResult(val versionData: List<Byte>) : BleResponseMapping()
    data class ReadTypeResult(val versionData: List<Byte>) : BleResponseMapping()
    data class ReadStatusResult(val versionData: List<Byte>) : BleResponseMapping()
}

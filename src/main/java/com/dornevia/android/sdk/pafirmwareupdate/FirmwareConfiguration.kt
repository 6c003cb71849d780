package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev

/**
 * Class that structures the configuration for the firmware update.
 *
 * @property firmwareConfigurations map of available FirmwareTypeConfiguration, where the key is the firmware type
 * @property demoVersion current [DeviceSoftwareRev]
 * @property writerConfiguration the byte values for the data length calculation and a multiplier
 * @property defaultTimeout General timeout
 * @property defaultBlockTimeout BlockSize timeout
 * @property retryConnectionTimeout reconnection timeout
 */
data class FirmwareConfiguration(
    val firmwareConfigurations: Map<Byte, FirmwareTypeConfiguration>,
    val demoVersion: DeviceSoftwareRev,
    val writerConfiguration: WriterConfiguration,
    val mtuSize: Int,
    val defaultTimeout: Long = 10_000L,
    val defaultBlockTimeout: Long = 40_000L,
    val retryConnectionTimeout: Long = 60_000L
) {
    /**
     * Each byte is read unsigned, so 0xFF counts as 255, not -1. For example, with multiplier 256,
     * a high byte of 0x01 and a low byte of 0x2C give 256 + 44 = 300. Both indexes must lie within
     * data.
     */
    fun decodeLength(data: ByteArray): Int {
        return (writerConfiguration.multiplier * data[writerConfiguration.highByteIndex].toUByte().toInt()) +
            data[writerConfiguration.lowByteIndex].toUByte().toInt()
    }
}

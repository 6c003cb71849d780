/*
 * Supplies one firmware update configuration, built lazily on the first get() and then reused. It
 * combines a map from byte codes to each firmware type's revision and file name, a separate main
 * revision, writer settings and a further numeric value.
 */
package com.dornevia.android.pa.settings

import androidx.core.util.Supplier
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareTypeConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration

object FirmwareUpdateSupplier : Supplier<FirmwareConfiguration> {
    /**
     * mmfwInfo has no entry in the map; it is passed to FirmwareConfiguration on its own.
     */
    private val mmfwInfo = DeviceSoftwareRev(3, 1, 125, "MMFW_03_01_0125.ota")
    private val mmfwBackupInfo = DeviceSoftwareRev(3, 1, 125, "MMFW_03_01_0125.ota")
    private val otaFwInfo = DeviceSoftwareRev(3, 1, 125, "OTAFW_03_01_0125.ota")
    private val otaUfwInfo = DeviceSoftwareRev(5, 0, 127, "OTAUFW_05_00_0127.ota")
    private val shFwInfo = DeviceSoftwareRev(3, 1, 125, "SHFW_03_01_0125.ota")

    /**
     * Keys are Bytes, so an Int code must be converted with toByte() before lookup, and codes not
     * listed here find no entry.
     */
    private val firmwareByCode: Map<Byte, FirmwareTypeConfiguration> =
        mapOf(
            25.toByte() to
                FirmwareTypeConfiguration(mmfwBackupInfo, "MMFW_03_01_0125.ota"),
            26.toByte() to
                FirmwareTypeConfiguration(otaFwInfo, "OTAFW_03_01_0125.ota"),
            34.toByte() to
                FirmwareTypeConfiguration(otaUfwInfo, "OTAUFW_05_00_0127.ota"),
            41.toByte() to
                FirmwareTypeConfiguration(shFwInfo, "SHFW_03_01_0125.ota")
        )

    /**
     * by lazy defers building until the first get(); later calls return that same instance.
     */
    private val update: FirmwareConfiguration by lazy { buildUpdate() }

    private fun buildUpdate() =
        FirmwareConfiguration(
            firmwareByCode,
            mmfwInfo,
            createSettings(),
            241
        )

    private fun createSettings() =
        WriterConfiguration(
            4,
            5,
            256,
            8192,
            168
        )

    override fun get() = update
}

/*
 * Builds and decodes the software revision characteristic, whose value is UTF-8 text holding a
 * dotted version. The factory formats a device's mmfw version into that text, and the constructor
 * parses the text back into version.
 */
package com.dornevia.android.sdk.core.pairing.util

import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import java.util.Locale

public class SoftwareRevisionCharacteristic(
    values: ByteArray,
    demoVersion: DeviceSoftwareRev
) : BaseCharacteristic(GattUuid.SOFTWARE_REVISION_CHARACTERISTIC.uuid, values) {

    public val version: DeviceSoftwareRev

    init {
        // Only the text before the first R or C is parsed, e.g. "01.02.0034R5" gives "01.02.0034".
        version = parseVersion(
            values.toString(Charsets.UTF_8).split("R","C")[0],
            "mmfw",
        )

        try {
            val data = data.toString(Charsets.UTF_8)
        } catch (ex: Exception) {

        }
    }

    companion object Factory {
        fun create(
            device: HaDevice,
            demoVersion: DeviceSoftwareRev
        ): SoftwareRevisionCharacteristic {
            val version = device.mmfwVersion
            // Zero-padded fields, e.g. 1, 2, 34 become "01.02.0034", which the constructor reads
            // back as 1, 2, 34.
            val ver = String.format(
                Locale.US,
                "%02d.%02d.%04d",
                version.major,
                version.minor,
                version.revision
            )
            val data = ver.toByteArray()
            return SoftwareRevisionCharacteristic(data, demoVersion)
        }
    }

    private fun parseVersion(revision: String, value: String): DeviceSoftwareRev {
        // Missing parts default to 0; an empty or non-numeric part makes toInt throw
        // NumberFormatException, so construction fails.
        val parts = revision.split(".")
        val major = if (parts.isNotEmpty()) parts[0].toInt() else 0
        val minor = if (parts.size > 1) parts[1].toInt() else 0
        val build = if (parts.size > 2) parts[2].toInt() else 0
        return DeviceSoftwareRev(
            major,
            minor,
            build
        )
    }
}

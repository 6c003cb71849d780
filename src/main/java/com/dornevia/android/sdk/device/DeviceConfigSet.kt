/*
 * Holds the brand and firmware configurations and builds a left and a right HaDevice from them.
 * Both devices use the first brand configuration and the given mode, which defaults to 28. The
 * companion object supplies a default firmware configuration whose four firmware entries have zero
 * revisions and empty asset names. The init block builds the same left and right pair from that
 * default configuration.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.DeviceSoftwareRev
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareTypeConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.WriterConfiguration

open class DeviceConfigSet @JvmOverloads constructor(
        val brandConfigurations: ArrayList<HaBrandConfiguration>,
        val firmwareConfiguration: FirmwareConfiguration,
         private val mode: Int = 28) {

    /**
     * brandConfigurations.first() throws NoSuchElementException on an empty list, so construction
     * needs at least one brand configuration. Each created device is wrapped with HaDevice(it).
     */
    open val devices: Collection<HaDevice> = listOf(
            HaDeviceFactory.createDeviceWithFlag(Side.LEFT, mode, brandConfigurations.first(), firmwareConfiguration),
            HaDeviceFactory.createDeviceWithFlag(Side.RIGHT, mode, brandConfigurations.first(), firmwareConfiguration)
    ).map { HaDevice(it) }

    /**
     * Companion values are initialized when the class loads, before any instance init runs, so
     * defaultFirmwareConfiguration is ready here. An empty brand list also throws here.
     */
    init {
        val defaults = listOf(
                HaDeviceFactory.createDeviceWithFlag(Side.LEFT, mode, brandConfigurations.first(), defaultFirmwareConfiguration),
                HaDeviceFactory.createDeviceWithFlag(Side.RIGHT, mode, brandConfigurations.first(), defaultFirmwareConfiguration)
        ).map { HaDevice(it) }
    }

    /**
     * Companion properties are initialized in textual order. The four revisions must come before
     * the map, and the map before defaultFirmwareConfiguration; otherwise those later values would
     * read nulls.
     */
    companion object {
        private val defaultLeftConfig = DeviceSoftwareRev(
                major = 0,
                minor = 0,
                revision = 0,
                assetFileName = ""
        )

        private val defaultRightConfig = DeviceSoftwareRev(
                major = 0,
                minor = 0,
                revision = 0,
                assetFileName = ""
        )

        private val defaultThirdConfig = DeviceSoftwareRev(
                major = 0,
                minor = 0,
                revision = 0,
                assetFileName = ""
        )

        private val defaultFourthConfig = DeviceSoftwareRev(
                major = 0,
                minor = 0,
                revision = 0,
                assetFileName = ""
        )

        /**
         * Entries are keyed by Byte, so lookups must use Byte keys. An Int key such as 25 will not
         * match 25.toByte().
         */
        private val firmwareInfoByVersion = hashMapOf<Byte,FirmwareTypeConfiguration>(
                25.toByte() to FirmwareTypeConfiguration(defaultLeftConfig, ""),
                26.toByte() to FirmwareTypeConfiguration(defaultRightConfig, ""),
                34.toByte() to FirmwareTypeConfiguration(defaultThirdConfig, ""),
                41.toByte() to FirmwareTypeConfiguration(defaultFourthConfig, "")
        )

        /**
         * The writer configuration values and mtuSize are all set to 0 here.
         */
        private val defaultFirmwareConfiguration = FirmwareConfiguration(
                firmwareConfigurations = firmwareInfoByVersion,
                demoVersion = DeviceSoftwareRev(),
                writerConfiguration = WriterConfiguration(0,0,0,0,0),
                mtuSize = 0
        )
    }
}

package com.dornevia.android.pa.util

import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.isAppUpdate
import com.dornevia.android.sdk.util.matchesAnyBrandConfig
import com.dornevia.pa.R

/**
 * Finds the hearing aid behind a store dialog and builds the store link of this app.
 */
object DeviceLookup {

    /** The first device of a configured brand whose firmware is newer than this app supports. */
    fun findDeviceNeedingFirmwareUpdate(
        devices: Collection<HaDevice>,
        brandConfigurations: List<HaBrandConfiguration>,
        updateChecker: FirmwareUpdateChecker
    ): HaDevice? = devices.firstOrNull { it.isAppUpdate(brandConfigurations, updateChecker) }

    /** The first device of a configured brand whose model this app does not accept. */
    fun findUnsupportedDevice(
        devices: Collection<HaDevice>,
        acceptedModels: IntArray,
        brandConfigurations: List<HaBrandConfiguration>
    ): HaDevice? = devices.firstOrNull { it.modelCode !in acceptedModels && it.matchesAnyBrandConfig(brandConfigurations) }

    /** Store page of this app, in the given store country and language. */
    fun buildAppStoreUrl(device: HaDevice, country: String, language: String): String =
        "https://play.google.com/store/apps/details?id=${R::class.java.`package`!!.name}&gl=$country&hl=$language"

    /** Position of the program with the same key in [programs], or -1 when none has it. */
    fun findProgramIndex(programs: List<HaDeviceProgram>, program: HaDeviceProgram): Int =
        programs.indexOfFirst { it.programKey == program.programKey }
}

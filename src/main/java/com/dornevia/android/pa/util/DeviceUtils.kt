/*
 * Extension helpers for hearing aid devices and programs: building a store link, testing program
 * templates, placing the directional focus program in a program list, and picking the first device
 * matching a side, an acceptance check or an update type.
 */
package com.dornevia.android.pa.util

import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.connection2.TemplateType
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.pafirmwareupdate.SupportedDeviceChecker
import com.dornevia.android.sdk.util.isAppUpdate
import com.dornevia.ui.catalog.components.help.HelpItem
import com.dornevia.ui.catalog.components.help.HelpOverlayFragment

import java.net.URLEncoder

/**
 * App version, app name and price point are URL-encoded as UTF-8; model code and private label are
 * inserted as they are.
 */
fun HaDevice.storeLinkUrl(appName: String, appVersion: String) =
    "https://go.example/app/storelink/?app_version=${URLEncoder.encode(appVersion, Charsets.UTF_8.toString())}&app_name=${URLEncoder.encode(appName, Charsets.UTF_8.toString())}&family_number=$modelCode&price_point=${URLEncoder.encode(brand.pricePoint.value.toString(), Charsets.UTF_8.toString())}&private_label_number=$privateLabel&platform=Android"

/**
 * Checks if the program is a ZEN program.
 */
fun HaDeviceProgram.isZen() = programType == TemplateType.Zen

/**
 * Checks if the program is an MT program.
 */
fun HaDeviceProgram.isMt() = programType == TemplateType.MT

fun createHelpOverlayFragment(items: List<HelpItem>): HelpOverlayFragment = HelpOverlayFragment().apply {
    helpItems = items
}

/**
 * Throws NoSuchElementException when no device has that side.
 */
fun Iterable<HaDevice>.findBySide(side: Side) = first {
    it.side == side
}

/**
 * Inserts just after the last program without a personal key and returns that index. For [A, B,
 * P1, P2], where only P1 and P2 have personal keys, B is found at 1, so the program goes in at 2.
 * If every program has a personal key, or the list is empty, it goes in at 0.
 */
fun MutableList<HaDeviceProgram>.addDirectionalFocus(directionalFocus: HaDeviceProgram): Int {
    val index = listIterator(size).run {
        var index = -1
        while (hasPrevious()) {
            if (!previous().hasPersonalProgramKey()) {
                index = nextIndex()
                break
            }
        }
        index + 1
    }
    add(index, directionalFocus)
    return index
}

/**
 * Returns the first device that fails SupportedDeviceChecker, or null if all are accepted.
 */
fun Collection<HaDevice>.findUnacceptedDevice(
    acceptModel: IntArray,
    brandConfigurations: ArrayList<HaBrandConfiguration>
) = firstOrNull { !SupportedDeviceChecker.isAcceptedDevice(it, acceptModel, brandConfigurations) }

/**
 * Returns the first device that needs an app update, or null.
 */
fun Collection<HaDevice>.findByUpdateType(
    brandConfigurations: ArrayList<HaBrandConfiguration>,
    updateTypeResolver: FirmwareUpdateChecker
) = firstOrNull { it.isAppUpdate(brandConfigurations, updateTypeResolver) }

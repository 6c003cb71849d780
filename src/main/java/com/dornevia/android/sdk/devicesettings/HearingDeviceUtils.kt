/*
 * Compares two hearing-aid devices and forwards programs flagged isTs3Program. Settings differ by
 * program key or TV-streaming flag. Raw data differs by the bytes each device returns for this
 * device's program key. notifyNewPrograms hands the other device's unmatched flagged programs to a
 * callback.
 */
package com.dornevia.android.sdk.devicesettings

import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

fun HaDeviceData.isDifferentSettings(newData: HaDeviceData): Boolean {
    return newData.programKey != this.programKey || newData.isTvStreaming != this.isTvStreaming
}

fun HaDevice.hasDifferentData(otherDevice: HaDevice): Boolean {
    val bytes = getRawBytes(this.settings.programKey)
    val otherBytes = otherDevice.getRawBytes(this.settings.programKey)
    // Both null counts as equal; exactly one null, or differing contents, counts as different.
    return bytes != null && otherBytes == null
            || bytes == null && otherBytes != null
            || (bytes != null || otherBytes != null) && !bytes.contentEquals(otherBytes)
}

fun HaDevice.bothHaveActivePrograms(otherDevice: HaDevice): Boolean {
    return this.programs.hasActivePrograms() && otherDevice.programs.hasActivePrograms()
}

fun HaDevice.notifyNewPrograms(otherDevice: HaDevice, onProgramsReadyForPair: (List<HaDeviceProgram>) -> Unit) {
    val programs = otherDevice.programs.toMutableList().apply {
        // Keeps only the other device's programs that have no equal entry among this device's
        // programs.
        this.removeAll(this@notifyNewPrograms.programs)
    }
    if (programs.size > 0) {
        // pass on only the active ones among the new programs
        val activePrograms = programs.filterActivePrograms()
        // The callback never runs with an empty list.
        if (activePrograms.isNotEmpty()) {
            onProgramsReadyForPair.invoke(activePrograms)
        }
    }
}

fun List<HaDeviceProgram>.hasActivePrograms() =
    any { it.isTs3Program }

fun List<HaDeviceProgram>.filterActivePrograms(): List<HaDeviceProgram> {
    return filter {
        it.isTs3Program
    }
}

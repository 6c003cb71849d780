/*
 * Logs the creation of a personal program. It starts from the shared program properties and adds
 * the sound-sense flag and per-side levels, then picks the event name by program type.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.gptoolbox.IpSavedState
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.storage.models.IpTag

suspend fun AppAnalyticsTracker.logPersonalProgramCreate(
    device: HaDevice?,
    program: HaDeviceProgram,
    tagData: IpTag?,
    tagLevelsSnapshot: IpSavedState?,
    countryCodeAndCode: String,
    beside: HaDevice?,
    affectedMemory: HaDevice?
) {
    runCatching {
        val properties = buildProgramProperties(device, program, tagData, tagLevelsSnapshot, countryCodeAndCode).apply {
            // The flag is "true" whenever a tag-level snapshot is passed, even if tagData is null.
            put("has_sound_sense", (tagLevelsSnapshot != null).toString())
            beside?.let {
                // The level is the setting at the program's volume-control mode plus one, so a
                // stored 0 is reported as "1". The key is left out when beside is null.
                put("left_level", (it.getSettingAt(program.progVcMode) + 1).toString())
            }
            affectedMemory?.let {
                // Same rule as left_level, read from affectedMemory. A null device simply omits
                // right_level.
                put("right_level", (it.getSettingAt(program.progVcMode) + 1).toString())
            }
        }
        // Extended programs are reported as streaming-program creations; all others use the
        // personal-program event.
        val event = if (program.isExtendedProgram) "create_streaming_program" else "personal_program_create"
        track(BasicAnalyticsEvent(event, properties = properties))
    }
}

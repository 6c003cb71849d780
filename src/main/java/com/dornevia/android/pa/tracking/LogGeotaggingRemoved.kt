/*
 * Reports that geotagging was removed from a program, using a display name resolved through
 * programResourcesFactory.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

suspend fun AppAnalyticsTracker.logGeotaggingRemoved(program: HaDeviceProgram) {
    runCatching {
        val resources = programResourcesFactory.getOrCreateProgramResource(program, -1)
        track(BasicAnalyticsEvent(
            "geotagging_removed",
            properties = mutableMapOf<String, String>().apply {
                put("program", BasicAnalyticsEvent.getProgramName(programResourcesFactory, program, resources))
                // Stored as the text "true" or "false", taken from hasPersonalProgramKey.
                put("personal_program", program.hasPersonalProgramKey().toString())
            }))
    }
}

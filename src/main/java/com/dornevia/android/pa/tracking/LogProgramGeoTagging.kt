/*
 * Reports geotagging of a program. The event name splits on whether the program has a personal
 * program key, and the display name comes from programResourcesFactory.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

suspend fun AppAnalyticsTracker.logProgramGeoTagging(program: HaDeviceProgram) {
    runCatching {
        val resources = programResourcesFactory.getOrCreateProgramResource(program, -1)
        track(BasicAnalyticsEvent(
            if(program.hasPersonalProgramKey()) "personal_program_geo_tagging" else "program_geo_tagging",
            "program" to BasicAnalyticsEvent.getProgramName(programResourcesFactory, program, resources)))
    }
}

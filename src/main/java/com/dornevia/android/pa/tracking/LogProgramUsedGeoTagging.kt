/*
 * Reports that a geotagged program was used, split into personal and non-personal events by
 * hasPersonalProgramKey and labelled with the resolved program name.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

suspend fun AppAnalyticsTracker.logProgramUsedGeoTagging(program: HaDeviceProgram) {
    runCatching {
        val resources = programResourcesFactory.getOrCreateProgramResource(program, -1)
        track(BasicAnalyticsEvent(
            if(program.hasPersonalProgramKey()) "personal_program_used_geotagging" else "non_personal_program_used_geotagging",
            "program" to BasicAnalyticsEvent.getProgramName(programResourcesFactory, program, resources)))
    }
}

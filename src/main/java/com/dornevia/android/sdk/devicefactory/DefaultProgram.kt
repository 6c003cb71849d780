package com.dornevia.android.sdk.devicefactory

import com.dornevia.android.sdk.connection2.TemplateType
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

/**
 * Placeholder program used where no real program applies; its ids and location are negative, and
 * it has a flat three-band equalizer and empty program data.
 */
object DefaultProgram {
    @JvmStatic
    val defaultProgram = HaDeviceProgram(
        personalProgramId = -100,
        location = -100,
        templateType = TemplateType.Standard,
        equalizer = intArrayOf(0, 0, 0),
        programData = ByteArray(0),
    )
    
    /**
     * With no base, the program is returned unchanged. Otherwise the user-side toggles and
     * settings come from base, and needsReset is computed against base.
     */
    @JvmStatic
    fun mergeProgram(base: HaDeviceProgram?, program: HaDeviceProgram): HaDeviceProgram {
        return if (base == null) {
            program
        } else {
            program.copy(locationTaggingOn = base.locationTaggingOn, zoomOn = base.zoomOn, userSettings = base.userSettings, needsReset = program.needsReset(base))
        }
    }
}

/*
 * Reports the three equalizer band values for a program under its category, which comes from
 * ProgramCategory.classify.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

suspend fun AppAnalyticsTracker.logEqualizerBands(
    program: HaDeviceProgram,
    bands: IntArray
) {
    runCatching {
        val mode = with(ProgramCategory) { program.classify }
        val properties = mutableMapOf<String, String>().apply {
            put("mode", mode)
            // Bands are read at indices 0, 1 and 2, so an array shorter than three throws inside
            // runCatching and no event is sent.
            put("low", bands[0].toString())
            put("mid", bands[1].toString())
            put("high", bands[2].toString())
        }
        track(BasicAnalyticsEvent("eq_exit_screen_bands", properties = properties))
    }
}

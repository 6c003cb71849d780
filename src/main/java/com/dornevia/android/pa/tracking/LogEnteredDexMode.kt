/*
 * Sends one event named "entered_" plus ProgramCategory.dexType, carrying the program's input name
 * and program key; runCatching keeps any failure from reaching the caller.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

suspend fun AppAnalyticsTracker.logEnteredDexMode(program: HaDeviceProgram) {
    runCatching {
        val properties = mutableMapOf<String, String>().apply {
            put("dexmode", BasicAnalyticsEvent.getInputName(program))
            put("program_key", program.programKey.toString())
        }
        track(BasicAnalyticsEvent("entered_" + ProgramCategory.dexType, properties = properties))
    }
}

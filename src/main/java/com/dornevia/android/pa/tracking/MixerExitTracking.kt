/*
 * Sends a mixer_exit_screen_mixer event with the program's display name and a surroundings label
 * derived from the program and mixerState. The looked-up resource feeds getProgramName, and
 * runCatching discards any failure from the lookup or tracking.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

fun mixerExitTracking(tracker: AppAnalyticsTracker, program: HaDeviceProgram, mixerState: Int) {
    runCatching {
        val programResource = tracker.programResourcesFactory.getOrCreateProgramResource(program, -1)
        val map = mapOf(
            "program" to BasicAnalyticsEvent.getProgramName(tracker.programResourcesFactory, program, programResource),
            "mixer_state" to BasicAnalyticsEvent.getSurroundingsLabel(program, mixerState)
        )
        tracker.track(BasicAnalyticsEvent(name = "mixer_exit_screen_mixer", properties = map))
    }
}

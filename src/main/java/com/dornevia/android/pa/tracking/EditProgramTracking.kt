/*
 * Sends an edit_program analytics event for a hearing aid program. The event records its selection
 * state, its label, its personal-program flag and whether a long press triggered the edit.
 * runCatching discards any failure, so tracking never interrupts the caller.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

fun editProgramTracking(currentlySelected: Boolean, program: HaDeviceProgram, tracker: AppAnalyticsTracker, isLongPress: Boolean) {
    runCatching {
        val map = LinkedHashMap<String, String>()
        map.put("currently_selected", currentlySelected.toString())
        val programLabel: String?
        if (program.hasPersonalProgramKey()) {
            programLabel = BasicAnalyticsEvent.getResourceName(tracker.programResourcesFactory.getProgramResource(program))
        } else {
            programLabel = BasicAnalyticsEvent.getResourceName(tracker.programResourcesFactory.getOrCreateProgramResource(program, -1))
        }
        // A null resource name becomes an empty string, so the program key is always present.
        map.put("program", programLabel ?: "")
        map.put("personal_program", program.hasPersonalProgramKey().toString())
        map.put("action", if ((isLongPress)) "long_press" else "edit")
        tracker.track(BasicAnalyticsEvent(name = "edit_program", properties = map))
    }
}

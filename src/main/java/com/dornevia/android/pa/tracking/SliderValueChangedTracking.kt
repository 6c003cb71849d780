package com.dornevia.android.pa.tracking

// Reports the slider change only when the new value differs from the old one; failures are swallowed.
suspend fun sliderValueChangedTracking(readNewValue: suspend () -> Int, oldValue: Int, tracker: AppAnalyticsTracker) {
    runCatching {
        val intValue = readNewValue()
        // An unchanged value sends nothing, and an exception from readNewValue or the tracker
        // drops the event silently.
        if (intValue != oldValue) {
            val map = mapOf(
                "old_value" to oldValue.toString(),
                "new_value" to intValue.toString()
            )
            tracker.track(BasicAnalyticsEvent(name = "soundin_slider", properties = map))
        }
    }
}

/*
 * Fans every event and exception out to all registered EventTracker instances, in the order they
 * were added through addTracker.
 */
package com.dornevia.android.pa.tracking.i

import com.dornevia.android.pa.tracking.EventLogger
import com.dornevia.android.pa.tracking.EventTracker
import com.dornevia.android.pa.tracking.TrackingEvent

open class TrackerHub : EventLogger {
    private val trackers = arrayListOf<EventTracker>()

    open fun addTracker(tracker: EventTracker): Boolean {
        // Duplicates are allowed, so a tracker added twice receives each event twice.
        return trackers.add(tracker)
    }

    override fun logEvent(event: TrackingEvent) {
        trackers.forEach {
            it.logEvent(event)
        }
    }

    override fun logException(error: Throwable) {
        trackers.forEach {
            it.logException(error)
        }
    }

    override fun logExceptionWithExtras(error: Throwable, properties: Map<String, String>) {
        trackers.forEach {
            it.logExceptionWithExtras(error, properties)
        }
    }
}

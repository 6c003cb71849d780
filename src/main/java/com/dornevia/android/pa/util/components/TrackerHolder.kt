package com.dornevia.android.pa.util.components

import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import i.a.a.c_2

/**
 * Holds the given tracker and adds no members of its own.
 */
class TrackerHolder(private val trackerManager: AppAnalyticsTracker) : c_2()

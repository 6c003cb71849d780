/*
 * Timber DebugTree that holds an AppAnalyticsTracker without overriding logging.
 */
package com.dornevia.android.pa.util.components

import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import timber.log.Timber

class TrackerHolder(private val trackerManager: AppAnalyticsTracker) : Timber.DebugTree()

/*
 * Forwards events and errors to App Center. Construction starts the SDK with the Analytics and
 * Crashes services, and after that events go to Analytics and exceptions go to Crashes.
 */
package com.dornevia.android.pa.tracking.i

import android.app.Application
import android.content.Context

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.dornevia.android.pa.tracking.EventTracker
import com.dornevia.android.pa.tracking.TrackingEvent

open class AppCenterTracker(context: Context, appIdentifier: String) : EventTracker {

    init {
        // AppCenter.start needs an Application, so the application context is cast, and a
        // non-Application context throws ClassCastException.
        val app = context.applicationContext as Application
        AppCenter.start(app, appIdentifier, Analytics::class.java, Crashes::class.java)
    }

    override fun logEvent(event: TrackingEvent) {
        Analytics.trackEvent(event.name, event.properties)
    }

    override fun logException(error: Throwable) {
        Crashes.trackError(error)
    }

    override fun logExceptionWithExtras(error: Throwable, properties: Map<String, String>) {
        // No error attachments are sent.
        Crashes.trackError(error, properties, null)
    }
}

package com.dornevia.android.sdk

/**
 * Holds whether geofence triggers are suppressed. The app resumes suppression when the hearing
 * aids disconnect.
 */
class GeofenceSuppressionManager {
    var isSuppressed: Boolean = false
        private set

    fun resumeGeofenceSuppression() {
        isSuppressed = true
    }
}

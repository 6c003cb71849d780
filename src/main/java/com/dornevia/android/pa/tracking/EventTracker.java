/*
 * Declares logging of a tracking event, of a throwable, and of a throwable with string extras.
 */
package com.dornevia.android.pa.tracking;

import java.util.Map;

public interface EventTracker {
    void logEvent(TrackingEvent event);
    void logException(Throwable throwable);
    void logExceptionWithExtras(Throwable throwable, Map<String, String> extras);
}

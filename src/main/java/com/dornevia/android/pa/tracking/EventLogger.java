/*
 * Contract for recording tracking events and throwables, optionally with string key-value extras.
 */
package com.dornevia.android.pa.tracking;

import java.util.Map;

public interface EventLogger {
    void logEvent(TrackingEvent event);
    void logException(Throwable throwable);
    void logExceptionWithExtras(Throwable throwable, Map<String, String> extras);
}

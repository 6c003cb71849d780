package com.dornevia.android.pa.tracking;

import java.util.Map;

/**
 * An event to log: a name plus string key/value properties.
 */
public interface TrackingEvent {
    String getName();
    Map<String, String> getProperties();
}

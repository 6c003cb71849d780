/*
 * Writes an activity tracker into the receiver's package-visible field; it must run before the
 * receiver reads that field.
 */
package com.dornevia.android.pa.ui.findmyha;

import com.dornevia.android.pa.ActivityTracker;

public final class FindMyHAActionReceiverInjector {
    public static void injectActivityTracker(FindMyHAActionReceiver instance, ActivityTracker activityTracker) {
        instance.activityTracker = activityTracker;
    }
}

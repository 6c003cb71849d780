package com.dornevia.android.sdk.device.listener;

/**
 * Three separate callbacks, each carrying its own boolean outcome flag.
 */
public interface BooleanStateListener {
    void onEnabled(boolean isApplied);

    void onDisabled(boolean isDisabled);

    void onStopped(boolean stopped);
}

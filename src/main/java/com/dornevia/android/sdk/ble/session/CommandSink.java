package com.dornevia.android.sdk.ble.session;

import com.dornevia.android.sdk.action.bundle.Action;

/**
 * Receives every action built by ConnectionManager; setMuted silences it.
 */
public interface CommandSink {
    void setMuted(boolean muted);
    void post(Action message);
}

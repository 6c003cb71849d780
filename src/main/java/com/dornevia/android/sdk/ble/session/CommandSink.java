package com.dornevia.android.sdk.ble.session;

import com.dornevia.android.sdk.action.bundle.Action;

/**
 * Receives every action built by ConnectionManager; setEnabled toggles it.
 */
public interface CommandSink {
    void setEnabled(boolean enabled);
    void post(Action message);
}

/*
 * Observer contract: register an update listener, then receive done or abort notifications.
 */
package com.dornevia.android.sdk.firmware;

public interface FirmwareObserver {
    void registerListener(UpdateStateListener listener);
    void onDone();
    void onAbort();
}

/*
 * Receives firmware update events: progress values, errors, connection and busy flag changes, and
 * start, completion, cancellation and reboot notices.
 */
package com.dornevia.android.sdk.firmware;

public interface UpdateStateListener {
    void onProgress(float progress);
    void onError(FirmwareUpgradeError errorCode);
    void onConnectionChanged(boolean connected);
    void onBusyChanged(boolean busy);
    void onStarted();
    void onCompleted();
    void onCancelled();
    void onRebooted();
}

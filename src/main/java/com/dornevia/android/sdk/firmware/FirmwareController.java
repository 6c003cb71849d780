/*
 * Contract for driving a firmware update: writing page and block data, reporting progress, errors
 * and version, and start, cancel, retry and finish controls.
 */
package com.dornevia.android.sdk.firmware;

public interface FirmwareController {
    void setProgress(float progress);
    void setStateListener(UpdateStateListener listener);
    void reportError(FirmwareUpgradeError errorCode);
    void setFirmwareVersion(String version);
    void writePage(byte[] data);
    void writeBlock(byte[] pages, byte[] progress);

    void start();
    void cancel();
    void retry();
    void finish();

}

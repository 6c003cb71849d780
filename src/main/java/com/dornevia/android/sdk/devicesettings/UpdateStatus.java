/*
 * Result categories of an update check, including no update found.
 */
package com.dornevia.android.sdk.devicesettings;

public enum UpdateStatus {

    None,
    UpToDate,
    AppUpdate,
    FirmwareUpdate
}

package com.dornevia.android.sdk.pafirmwareupdate.callback;

import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Firmware update callback, invoked when a firmware update is required.
 */
public interface FirmwareUpdateCallback {
    /**
     * Suspending callback that receives the version information and the firmware check result.
     */
    Object onFirmwareUpdate(String appVersion, String oldFirmwareVersion, FirmwareVersionCheck newFirmwareVersion, Continuation<? super Unit> continuation) throws IllegalStateException;
}

/*
 * Supplies the FirmwareUpdateCallback that FirmwareUpdateModule.provideFirmwareUpdateReboot
 * creates from a DeviceSession. get() asks the session provider on every call and forwards the
 * value; the static helper rejects a null result with NullPointerException.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback;

public final class FirmwareUpdateRebootFactory implements dagger.internal.Factory<FirmwareUpdateCallback> {
    private final FirmwareUpdateModule module;
    /**
     * Held as a provider, so the DeviceSession is not looked up until get() runs, and it is looked
     * up again on each call.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession;

    public FirmwareUpdateRebootFactory(FirmwareUpdateModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession) {
        this.module = module;
        this.deviceSession = deviceSession;
    }

    @Override
    public FirmwareUpdateCallback get() {
        return provideFirmwareUpdateReboot(module, deviceSession.get());
    }

    public static FirmwareUpdateRebootFactory create(FirmwareUpdateModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession) {
        return new FirmwareUpdateRebootFactory(module, deviceSession);
    }

    /**
     * Shares its name with the module method it wraps; it adds only the null check.
     */
    public static FirmwareUpdateCallback provideFirmwareUpdateReboot(FirmwareUpdateModule module, com.dornevia.android.sdk.ble.DeviceSession deviceSession) {
        FirmwareUpdateCallback result = module.provideFirmwareUpdateReboot(deviceSession);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

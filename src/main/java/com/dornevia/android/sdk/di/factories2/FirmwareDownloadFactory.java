/*
 * Yields the FirmwareVersionCheck.Factory built by
 * FirmwareUpdateModule.provideFirmwareVersionCheckerFactory. It combines a DeviceSession, two
 * response parsers and a FirmwareConfiguration, held as providers until get() asks each in turn
 * and passes them to the static provideFirmwareDownload. A null from the module becomes a
 * NullPointerException there, so callers never receive null.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.factory.OtaResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck;

public final class FirmwareDownloadFactory implements dagger.internal.Factory<FirmwareVersionCheck.Factory> {
    private final FirmwareUpdateModule module;
    /**
     * DeviceSession is written fully qualified because no import brings it in; it appears that way
     * in every signature here.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession;
    private final javax.inject.Provider<MaintenanceResponseParser> maintenanceResponseParser;
    private final javax.inject.Provider<OtaResponseParser> otaResponseParser;
    private final javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration;

    public FirmwareDownloadFactory(FirmwareUpdateModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession, javax.inject.Provider<MaintenanceResponseParser> maintenanceResponseParser, javax.inject.Provider<OtaResponseParser> otaResponseParser, javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration) {
        this.module = module;
        this.deviceSession = deviceSession;
        this.maintenanceResponseParser = maintenanceResponseParser;
        this.otaResponseParser = otaResponseParser;
        this.firmwareConfiguration = firmwareConfiguration;
    }

    @Override
    public FirmwareVersionCheck.Factory get() {
        // Each call resolves the four providers afresh and builds through the module again; this
        // class adds no caching, so whether the returned factory is shared depends on the module
        // and the provider scopes.
        return provideFirmwareDownload(module, deviceSession.get(), maintenanceResponseParser.get(), otaResponseParser.get(), firmwareConfiguration.get());
    }

    public static FirmwareDownloadFactory create(FirmwareUpdateModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession, javax.inject.Provider<MaintenanceResponseParser> maintenanceResponseParser, javax.inject.Provider<OtaResponseParser> otaResponseParser, javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration) {
        return new FirmwareDownloadFactory(module, deviceSession, maintenanceResponseParser, otaResponseParser, firmwareConfiguration);
    }

    /**
     * Static entry point for callers that already hold the four resolved dependencies; its
     * parameter order matches provideFirmwareVersionCheckerFactory one for one.
     */
    public static FirmwareVersionCheck.Factory provideFirmwareDownload(FirmwareUpdateModule module, com.dornevia.android.sdk.ble.DeviceSession deviceSession, MaintenanceResponseParser maintenanceResponseParser, OtaResponseParser otaResponseParser, FirmwareConfiguration firmwareConfiguration) {
        FirmwareVersionCheck.Factory result = module.provideFirmwareVersionCheckerFactory(deviceSession, maintenanceResponseParser, otaResponseParser, firmwareConfiguration);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

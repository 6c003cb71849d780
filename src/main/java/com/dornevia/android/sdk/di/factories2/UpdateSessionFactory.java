/*
 * Supplies the Transfer.Factory produced by FirmwareUpdateModule.provideFirmwareWriterFactory. It
 * gathers a DeviceSession, a CoroutineScopeOwner, a BlockReader, a ResponseStatusMapper and a
 * FirmwareConfiguration, holding each behind a provider until get() runs. get() resolves them left
 * to right and hands them to the static provideUpdateSession, which throws NullPointerException if
 * the module returns null, so a caller gets either a non-null factory or an exception.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper;
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer;

public final class UpdateSessionFactory implements dagger.internal.Factory<Transfer.Factory> {
    private final FirmwareUpdateModule module;
    /**
     * The DeviceSession, written fully qualified, is the same type taken by
     * FirmwareDownloadFactory and FirmwareUpdateRebootFactory.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession;
    private final javax.inject.Provider<CoroutineScopeOwner> scopeOwner;
    private final javax.inject.Provider<BlockReader> blockReader;
    private final javax.inject.Provider<ResponseStatusMapper> responseStatusMapper;
    /**
     * FirmwareConfiguration is also an input of FirmwareDownloadFactory; whether both get the same
     * instance depends on how its provider is scoped.
     */
    private final javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration;

    public UpdateSessionFactory(FirmwareUpdateModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession, javax.inject.Provider<CoroutineScopeOwner> scopeOwner, javax.inject.Provider<BlockReader> blockReader, javax.inject.Provider<ResponseStatusMapper> responseStatusMapper, javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration) {
        this.module = module;
        this.deviceSession = deviceSession;
        this.scopeOwner = scopeOwner;
        this.blockReader = blockReader;
        this.responseStatusMapper = responseStatusMapper;
        this.firmwareConfiguration = firmwareConfiguration;
    }

    @Override
    public Transfer.Factory get() {
        // No result is kept between calls, so each get() builds through the module again with
        // freshly resolved dependencies.
        return provideUpdateSession(module, deviceSession.get(), scopeOwner.get(), blockReader.get(), responseStatusMapper.get(), firmwareConfiguration.get());
    }

    public static UpdateSessionFactory create(FirmwareUpdateModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSession, javax.inject.Provider<CoroutineScopeOwner> scopeOwner, javax.inject.Provider<BlockReader> blockReader, javax.inject.Provider<ResponseStatusMapper> responseStatusMapper, javax.inject.Provider<FirmwareConfiguration> firmwareConfiguration) {
        return new UpdateSessionFactory(module, deviceSession, scopeOwner, blockReader, responseStatusMapper, firmwareConfiguration);
    }

    /**
     * Parameter order mirrors provideFirmwareWriterFactory; callers that already hold resolved
     * values can use it directly.
     */
    public static Transfer.Factory provideUpdateSession(FirmwareUpdateModule module, com.dornevia.android.sdk.ble.DeviceSession deviceSession, CoroutineScopeOwner scopeOwner, BlockReader blockReader, ResponseStatusMapper responseStatusMapper, FirmwareConfiguration firmwareConfiguration) {
        Transfer.Factory result = module.provideFirmwareWriterFactory(deviceSession, scopeOwner, blockReader, responseStatusMapper, firmwareConfiguration);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

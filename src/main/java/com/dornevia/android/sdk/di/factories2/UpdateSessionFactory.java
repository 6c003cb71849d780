package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper;
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer;

/**
 * Supplies a Transfer.Factory from FirmwareUpdateModule.provideFirmwareWriterFactory. Five inputs
 * are gathered on each call.
 */
public final class UpdateSessionFactory implements d.c.c_2<Transfer.Factory> {
    private final FirmwareUpdateModule module;
    private final e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSession;
    private final e.a.a<CoroutineScopeOwner> scopeOwner;
    private final e.a.a<BlockReader> blockReader;
    private final e.a.a<ResponseStatusMapper> responseStatusMapper;
    private final e.a.a<FirmwareConfiguration> firmwareConfiguration;

    /**
     * Only assigns the six fields. No source is read here, so construction cannot fail on a
     * source. Null arguments are not checked and surface as a NullPointerException in get().
     */
    public UpdateSessionFactory(FirmwareUpdateModule module, e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSession, e.a.a<CoroutineScopeOwner> scopeOwner, e.a.a<BlockReader> blockReader, e.a.a<ResponseStatusMapper> responseStatusMapper, e.a.a<FirmwareConfiguration> firmwareConfiguration) {
        this.module = module;
        this.deviceSession = deviceSession;
        this.scopeOwner = scopeOwner;
        this.blockReader = blockReader;
        this.responseStatusMapper = responseStatusMapper;
        this.firmwareConfiguration = firmwareConfiguration;
    }

    @Override
    public Transfer.Factory get() {
        // Sources are read in declared order: session, scope owner, block reader, status mapper,
        // configuration. If one throws, the later ones are skipped and the module is not called.
        return provideUpdateSession(module, deviceSession.get(), scopeOwner.get(), blockReader.get(), responseStatusMapper.get(), firmwareConfiguration.get());
    }

    public static UpdateSessionFactory create(FirmwareUpdateModule module, e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSession, e.a.a<CoroutineScopeOwner> scopeOwner, e.a.a<BlockReader> blockReader, e.a.a<ResponseStatusMapper> responseStatusMapper, e.a.a<FirmwareConfiguration> firmwareConfiguration) {
        return new UpdateSessionFactory(module, deviceSession, scopeOwner, blockReader, responseStatusMapper, firmwareConfiguration);
    }

    public static Transfer.Factory provideUpdateSession(FirmwareUpdateModule module, com.dornevia.android.sdk.ble.DeviceSession deviceSession, CoroutineScopeOwner scopeOwner, BlockReader blockReader, ResponseStatusMapper responseStatusMapper, FirmwareConfiguration firmwareConfiguration) {
        Transfer.Factory result = module.provideFirmwareWriterFactory(deviceSession, scopeOwner, blockReader, responseStatusMapper, firmwareConfiguration);
        d.c.f_2.c(result);
        return result;
    }
}

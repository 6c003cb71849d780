package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ModeRegistry through ServiceModule.provideOtaModeDetector. It needs only the module,
 * and the same module is used on every call.
 */
public final class FirmwareSourceFactory implements Factory<ModeRegistry> {
    private final ServiceModule serviceModule;

    public FirmwareSourceFactory(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
    }

    @Override
    public ModeRegistry get() {
        return provideFirmwareSource(serviceModule);
    }

    public static FirmwareSourceFactory create(ServiceModule serviceModule) {
        return new FirmwareSourceFactory(serviceModule);
    }

    public static ModeRegistry provideFirmwareSource(ServiceModule serviceModule) {
        ModeRegistry modeRegistry = serviceModule.provideOtaModeDetector();
        Preconditions.checkNotNullFromProvides(modeRegistry);
        return modeRegistry;
    }
}

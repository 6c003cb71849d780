package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;

/**
 * Has no sources, only the module. Each get() calls createOtaModeDetector again, since no result
 * is kept here.
 */
public final class UpdateServiceFactory implements dagger.internal.Factory<ModeRegistry> {
    private final ServiceModule module;

    public UpdateServiceFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public ModeRegistry get() {
        return provideUpdateService(module);
    }

    public static UpdateServiceFactory create(ServiceModule module) {
        return new UpdateServiceFactory(module);
    }

    public static ModeRegistry provideUpdateService(ServiceModule module) {
        ModeRegistry result = module.createOtaModeDetector();
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

/*
 * Turns ServiceModule.provideOtaModeDetector into a factory for ModeRegistry that needs no other
 * inputs.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ModeRegistry through ServiceModule.provideOtaModeDetector. It needs only the module,
 * and the same module is used on every call.
 */
public final class ModeRegistryFactory implements Factory<ModeRegistry> {
    private final ServiceModule serviceModule;

    public ModeRegistryFactory(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
    }

    @Override
    public ModeRegistry get() {
        // Nothing is cached, so each call asks the module again.
        return provideModeRegistry(serviceModule);
    }

    public static ModeRegistryFactory create(ServiceModule serviceModule) {
        return new ModeRegistryFactory(serviceModule);
    }

    /**
     * The static form that get() delegates to. If the module returns null,
     * checkNotNullFromProvides throws a NullPointerException instead of returning.
     */
    public static ModeRegistry provideModeRegistry(ServiceModule serviceModule) {
        ModeRegistry modeRegistry = serviceModule.provideOtaModeDetector();
        Preconditions.checkNotNullFromProvides(modeRegistry);
        return modeRegistry;
    }
}

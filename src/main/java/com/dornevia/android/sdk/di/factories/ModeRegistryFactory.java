/*
 * Supplies the ModeRegistry built by ServiceModule.createOtaModeDetector as a Dagger factory;
 * get() delegates to the static provideModeRegistry, which rejects a null result, and create() is
 * the static constructor used when the graph is wired.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;

public final class ModeRegistryFactory implements dagger.internal.Factory<ModeRegistry> {
    private final ServiceModule module;

    public ModeRegistryFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public ModeRegistry get() {
        return provideModeRegistry(module);
    }

    public static ModeRegistryFactory create(ServiceModule module) {
        return new ModeRegistryFactory(module);
    }

    public static ModeRegistry provideModeRegistry(ServiceModule module) {
        ModeRegistry result = module.createOtaModeDetector();
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

/*
 * Dagger factory that builds a firmware update checker from an injected configuration provider.
 */
package com.dornevia.android.sdk.devicesettings;

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdateFactory implements Factory<FirmwareUpdateChecker> {

    private final Provider<FirmwareConfiguration> updater;

    public FirmwareUpdateFactory(Provider<FirmwareConfiguration> paramProvider) {
        updater = paramProvider;
    }

    public static FirmwareUpdateFactory create(Provider<FirmwareConfiguration> paramProvider) {
        return new FirmwareUpdateFactory(paramProvider);
    }

    public static FirmwareUpdateChecker createState(FirmwareConfiguration updater) {
        return new FirmwareUpdateChecker(updater);
    }

    @Override
    public FirmwareUpdateChecker get() {
        return createState(updater.get());
    }
}

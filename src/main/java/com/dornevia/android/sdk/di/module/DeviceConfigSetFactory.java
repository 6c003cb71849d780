/*
 * Combines a list of HaBrandConfiguration with a FirmwareConfiguration into a DeviceConfigSet by
 * calling the module's createDemoMode. get() reads the two providers and hands their values to the
 * static provideDeviceConfigSet, which makes the module call and rejects a null result. Nothing is
 * cached, so each get() reaches both providers and the module again.
 */
package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import java.util.ArrayList;

public final class DeviceConfigSetFactory implements dagger.internal.Factory<DeviceConfigSet> {
    private final SdkModule module;

    /**
     * If this provider is a BrandConfigurationsFactory, each get() here also reads its supplier
     * provider and calls provideBrandConfigurations again.
     */
    private final javax.inject.Provider<ArrayList<HaBrandConfiguration>> dataListProvider;

    private final javax.inject.Provider<FirmwareConfiguration> firmwareProvider;

    public DeviceConfigSetFactory(
        SdkModule module,
        javax.inject.Provider<ArrayList<HaBrandConfiguration>> dataListProvider,
        javax.inject.Provider<FirmwareConfiguration> firmwareProvider
    ) {
        this.module = module;
        this.dataListProvider = dataListProvider;
        this.firmwareProvider = firmwareProvider;
    }

    public static DeviceConfigSetFactory create(
        SdkModule module,
        javax.inject.Provider<ArrayList<HaBrandConfiguration>> dataListProvider,
        javax.inject.Provider<FirmwareConfiguration> firmwareProvider
    ) {
        return new DeviceConfigSetFactory(module, dataListProvider, firmwareProvider);
    }

    /**
     * Builds the config set from both the brand list and the firmware configuration, so both
     * providers must be readable first.
     */
    public static DeviceConfigSet provideDeviceConfigSet(
        SdkModule module,
        ArrayList<HaBrandConfiguration> datas,
        FirmwareConfiguration firmwares
    ) {
        // An empty list is passed on unchanged. This factory checks only the module's result, not
        // its inputs.
        DeviceConfigSet preferences = module.createDemoMode(datas, firmwares);
        // Throws NullPointerException if createDemoMode returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

    @Override
    public DeviceConfigSet get() {
        // The brand list is read before the firmware configuration, matching the parameter order
        // of createDemoMode.
        return provideDeviceConfigSet(module, dataListProvider.get(), firmwareProvider.get());
    }
}

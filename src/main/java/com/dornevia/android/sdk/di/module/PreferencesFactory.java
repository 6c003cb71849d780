package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import java.util.ArrayList;

public final class PreferencesFactory implements d.c.c_2<DeviceConfigSet> {
    private final SdkModule module;

    private final e.a.a<ArrayList<HaBrandConfiguration>> dataListProvider;

    private final e.a.a<FirmwareConfiguration> firmwareProvider;

    public PreferencesFactory(
        SdkModule module,
        e.a.a<ArrayList<HaBrandConfiguration>> dataListProvider,
        e.a.a<FirmwareConfiguration> firmwareProvider
    ) {
        this.module = module;
        this.dataListProvider = dataListProvider;
        this.firmwareProvider = firmwareProvider;
    }

    public static PreferencesFactory create(
        SdkModule module,
        e.a.a<ArrayList<HaBrandConfiguration>> dataListProvider,
        e.a.a<FirmwareConfiguration> firmwareProvider
    ) {
        return new PreferencesFactory(module, dataListProvider, firmwareProvider);
    }

    /**
     * Builds the config set from both the brand list and the firmware configuration, so both
     * providers must be readable first.
     */
    public static DeviceConfigSet providePreferences(
        SdkModule module,
        ArrayList<HaBrandConfiguration> datas,
        FirmwareConfiguration firmwares
    ) {
        DeviceConfigSet preferences = module.createDemoMode(datas, firmwares);
        d.c.f_2.c(preferences);
        return preferences;
    }

    @Override
    public DeviceConfigSet get() {
        // The brand list is read before the firmware configuration, matching the parameter order
        // of createDemoMode.
        return providePreferences(module, dataListProvider.get(), firmwareProvider.get());
    }
}

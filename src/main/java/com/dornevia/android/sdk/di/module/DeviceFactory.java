package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.Toggle;

public final class DeviceFactory implements dagger.internal.Factory<Toggle> {
    private final SdkModule module;

    public DeviceFactory(SdkModule module) {
        this.module = module;
    }

    public static DeviceFactory create(SdkModule module) {
        return new DeviceFactory(module);
    }

    public static Toggle provideDevice(SdkModule module) {
        // The module creates the toggle with no inputs; this factory only adds a check on the
        // result.
        Toggle device = module.createDemoModeSpecification();
        dagger.internal.Preconditions.checkNotNullFromProvides(device);
        return device;
    }

    @Override
    public Toggle get() {
        return provideDevice(module);
    }
}

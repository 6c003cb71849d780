/*
 * Dagger factory that supplies a Toggle by calling SdkModule.createDemoModeSpecification and
 * rejecting a null result, repeating this on every get().
 */
package com.dornevia.android.sdk.di.module;

import com.dornevia.android.sdk.Toggle;

public final class DemoModeSpecificationFactory implements dagger.internal.Factory<Toggle> {
    private final SdkModule module;

    public DemoModeSpecificationFactory(SdkModule module) {
        this.module = module;
    }

    public static DemoModeSpecificationFactory create(SdkModule module) {
        return new DemoModeSpecificationFactory(module);
    }

    public static Toggle provideDemoModeSpecification(SdkModule module) {
        Toggle device = module.createDemoModeSpecification();
        // Fails with a NullPointerException when the module returns null.
        dagger.internal.Preconditions.checkNotNullFromProvides(device);
        return device;
    }

    @Override
    public Toggle get() {
        return provideDemoModeSpecification(module);
    }
}

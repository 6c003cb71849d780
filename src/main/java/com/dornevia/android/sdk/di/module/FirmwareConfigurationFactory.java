/*
 * Dagger factory for FirmwareConfiguration, holding an SdkModule and a provider of
 * Supplier<FirmwareConfiguration>. get() resolves the supplier and calls
 * provideFirmwareConfiguration, which passes the supplier to the module and returns the result
 * after a null check.
 */
package com.dornevia.android.sdk.di.module;

import androidx.core.util.Supplier;

import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

public final class FirmwareConfigurationFactory implements dagger.internal.Factory<FirmwareConfiguration> {
    private final SdkModule module;

    private final javax.inject.Provider<Supplier<FirmwareConfiguration>> supplierProvider;

    public FirmwareConfigurationFactory(SdkModule module,
                           javax.inject.Provider<Supplier<FirmwareConfiguration>> supplierProvider) {
        this.module = module;
        this.supplierProvider = supplierProvider;
    }

    public static FirmwareConfigurationFactory create(SdkModule module,
                                         javax.inject.Provider<Supplier<FirmwareConfiguration>> supplierProvider) {
        return new FirmwareConfigurationFactory(module, supplierProvider);
    }

    public static FirmwareConfiguration provideFirmwareConfiguration(SdkModule module,
                                                        Supplier<FirmwareConfiguration> supplier) {
        FirmwareConfiguration firmware = module.provideFirmwareConfiguration(supplier);
        // A null configuration throws a NullPointerException rather than reaching the injection
        // site.
        dagger.internal.Preconditions.checkNotNullFromProvides(firmware);
        return firmware;
    }

    @Override
    public FirmwareConfiguration get() {
        // The supplier provider and the module method both run again on every call.
        return provideFirmwareConfiguration(module, supplierProvider.get());
    }
}

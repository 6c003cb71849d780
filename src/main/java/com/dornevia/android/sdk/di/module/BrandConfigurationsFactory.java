/*
 * Dagger factory for the list of HaBrandConfiguration objects. get() resolves a Supplier from its
 * provider and passes it, with the held SdkModule, to provideBrandConfigurations. That method
 * delegates to the module and rejects a null result before returning the list.
 */
package com.dornevia.android.sdk.di.module;

import androidx.core.util.Supplier;

import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;

import java.util.ArrayList;

public final class BrandConfigurationsFactory implements dagger.internal.Factory<ArrayList<HaBrandConfiguration>> {
    private final SdkModule module;

    private final javax.inject.Provider<Supplier<ArrayList<HaBrandConfiguration>>> supplierProvider;

    public BrandConfigurationsFactory(
            SdkModule module,
            javax.inject.Provider<Supplier<ArrayList<HaBrandConfiguration>>> supplierProvider
    ) {
        this.module = module;
        this.supplierProvider = supplierProvider;
    }

    public static BrandConfigurationsFactory create(
            SdkModule module,
            javax.inject.Provider<Supplier<ArrayList<HaBrandConfiguration>>> supplierProvider
    ) {
        return new BrandConfigurationsFactory(module, supplierProvider);
    }

    public static ArrayList<HaBrandConfiguration> provideBrandConfigurations(
            SdkModule module,
            Supplier<ArrayList<HaBrandConfiguration>> supplier
    ) {
        ArrayList<HaBrandConfiguration> list = module.provideBrandConfigurations(supplier);
        // A null list from the module fails here with a NullPointerException instead of being
        // injected, while an empty list passes.
        dagger.internal.Preconditions.checkNotNullFromProvides(list);
        return list;
    }

    @Override
    public ArrayList<HaBrandConfiguration> get() {
        // A new supplier is resolved and the module method runs again on every call.
        return provideBrandConfigurations(module, supplierProvider.get());
    }
}

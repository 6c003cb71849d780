/*
 * Assembles the SDK's object graph from one application and two suppliers and hands its parts out
 * through getters. The static builder collects the three inputs, rejects null in each setter and
 * checks in build that all three are set. The private constructor then runs initialize, which
 * wraps the inputs as fixed providers and chains the module factories behind memoizing DoubleCheck
 * providers. The first call to a getter runs its factory chain, which pulls in upstream values
 * such as the brand list and the firmware configuration, and later calls return the cached result.
 */
package com.dornevia.android.sdk.di.component;

import android.content.Context;

import androidx.core.util.Supplier;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.di.SdkApplication;
import com.dornevia.android.sdk.di.module.SdkBuilderFactory;
import com.dornevia.android.sdk.di.module.ContextFactory;
import com.dornevia.android.sdk.di.module.BrandConfigurationsFactory;
import com.dornevia.android.sdk.di.module.DemoModeSpecificationFactory;
import com.dornevia.android.sdk.di.module.FirmwareConfigurationFactory;
import com.dornevia.android.sdk.di.module.AcceptedModelsFactory;
import com.dornevia.android.sdk.di.module.DorneviaSdkFactory;
import com.dornevia.android.sdk.di.module.DeviceConfigSetFactory;
import com.dornevia.android.sdk.di.module.SdkModule;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import java.util.ArrayList;

/**
 * Wires the SDK's providers from an application, a brand supplier and a firmware supplier; every
 * provider field is set once, during construction.
 */
public final class DaggerDorneviaSdkBuilderComponent implements DorneviaSdkBuilderComponent {
    /**
     * Yields the SdkApplication handed to the builder.
     */
    private javax.inject.Provider<SdkApplication> configProvider;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<Supplier<ArrayList<HaBrandConfiguration>>> supplierProvider;

    private javax.inject.Provider<ArrayList<HaBrandConfiguration>> dataListProvider;

    private javax.inject.Provider<Supplier<FirmwareConfiguration>> firmwareSupplierProvider;

    private javax.inject.Provider<FirmwareConfiguration> firmwareProvider;

    /**
     * Yields the DeviceConfigSet that getDemoMode returns.
     */
    private javax.inject.Provider<DeviceConfigSet> preferencesProvider;

    /**
     * Yields the Toggle built by the demo mode specification factory.
     */
    private javax.inject.Provider<Toggle> deviceProvider;

    private javax.inject.Provider<int[]> intArrayProvider;

    private javax.inject.Provider<DorneviaSdk.Builder> serviceBuilderProvider;

    private javax.inject.Provider<DorneviaSdk> managerProvider;

    /**
     * Order matters here. Each create call keeps the provider fields it is handed, so a field must
     * be assigned before it is passed on, or a null reference is stored instead. Preferences need
     * the brand list and the firmware configuration. The builder provider needs those plus the
     * device, the accepted models and the application. The SDK needs the builder.
     */
    private void initialize(
        final SdkModule module,
        final SdkApplication application,
        final Supplier<ArrayList<HaBrandConfiguration>> brandSupplier,
        final Supplier<FirmwareConfiguration> firmwareSupplier
    ) {
        // InstanceFactory returns this same application on every get; both the context factory and
        // the SDK builder factory read it.
        this.configProvider = dagger.internal.InstanceFactory.create(application);
        // DoubleCheck calls the wrapped factory only on the first get and returns the cached
        // object after that, so getContext yields one Context per component.
        contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(module, this.configProvider));
        this.supplierProvider = dagger.internal.InstanceFactory.create(brandSupplier);
        // Because the brand list is memoized, getBrandConfigurations, the device config set and
        // the SDK builder all share one list object, so a change made through one of them shows in
        // the others.
        dataListProvider = dagger.internal.DoubleCheck.provider(BrandConfigurationsFactory.create(module, this.supplierProvider));
        this.firmwareSupplierProvider = dagger.internal.InstanceFactory.create(firmwareSupplier);
        firmwareProvider = dagger.internal.DoubleCheck.provider(FirmwareConfigurationFactory.create(module, this.firmwareSupplierProvider));
        preferencesProvider = dagger.internal.DoubleCheck.provider(
            DeviceConfigSetFactory.create(module, dataListProvider, firmwareProvider)
        );
        deviceProvider = dagger.internal.DoubleCheck.provider(DemoModeSpecificationFactory.create(module));
        // The accepted models array is cached as well, so every caller of getAcceptedModels
        // receives the same int array and sees any writes made to it.
        intArrayProvider = dagger.internal.DoubleCheck.provider(AcceptedModelsFactory.create(module));
        // Passes the memoized providers above rather than new ones, so the SDK builder sees the
        // same brand list, firmware configuration and device config set that the getters return.
        serviceBuilderProvider = dagger.internal.DoubleCheck.provider(
            SdkBuilderFactory.create(
                module,
                this.configProvider,
                preferencesProvider,
                deviceProvider,
                intArrayProvider,
                dataListProvider,
                firmwareProvider
            )
        );
        // Depends only on the builder provider, so the first getSdk call also creates the builder
        // if no earlier call has.
        managerProvider = dagger.internal.DoubleCheck.provider(DorneviaSdkFactory.create(module, serviceBuilderProvider));
    }

    /**
     * Returns an empty builder; build uses the application and both suppliers, so set each one
     * first, because unset fields stay null.
     */
    public static Builder builder() {
        return new ComponentBuilder();
    }

    @Override
    public ArrayList<HaBrandConfiguration> getBrandConfigurations() {
        // The first call runs the brand factory and the supplier chain behind it; later calls
        // return the cached list.
        return dataListProvider.get();
    }

    @Override
    public DorneviaSdk getSdk() {
        // Each getter reads its provider; whether the same object comes back on every call depends
        // on that provider.
        return managerProvider.get();
    }

    @Override
    public int[] getAcceptedModels() {
        return intArrayProvider.get();
    }

    @Override
    public FirmwareConfiguration getFirmwareConfiguration() {
        return firmwareProvider.get();
    }

    @Override
    public DeviceConfigSet getDemoMode() {
        // Despite its name, this returns the DeviceConfigSet built from the brand list and the
        // firmware configuration, so its first call also creates both of those.
        return preferencesProvider.get();
    }

    @Override
    public Toggle getDemoModeSpecification() {
        return deviceProvider.get();
    }

    private DaggerDorneviaSdkBuilderComponent(
        final SdkModule module,
        final SdkApplication application,
        final Supplier<ArrayList<HaBrandConfiguration>> brandSupplier,
        final Supplier<FirmwareConfiguration> firmwareSupplier
    ) {
        // All wiring happens here, and the constructor is private, so a component comes only from
        // ComponentBuilder.build.
        initialize(module, application, brandSupplier, firmwareSupplier);
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    /**
     * Holds the three inputs until build; calling a setter a second time replaces the value it
     * stored before.
     */
    private static final class ComponentBuilder implements DorneviaSdkBuilderComponent.Builder {
        private Supplier<FirmwareConfiguration> firmwareSupplier;

        private Supplier<ArrayList<HaBrandConfiguration>> dataSupplier;

        private SdkApplication config;

        @Override
        public DorneviaSdkBuilderComponent.Builder setFirmwareConfiguration(Supplier supplier) {
            // The interface setter takes a raw Supplier and forwards it to the typed setter, which
            // throws NullPointerException on null.
            setFirmwareSupplier(supplier);
            return this;
        }

        @Override
        public DorneviaSdkBuilderComponent.Builder setBrandConfigurations(Supplier supplier) {
            setDataSupplier(supplier);
            return this;
        }

        @Override
        public DorneviaSdkBuilderComponent build() {
            // All three values are passed to a check before construction. Every build also creates
            // a new SdkModule, so two components never share one.
            dagger.internal.Preconditions.checkBuilderRequirement(config, SdkApplication.class);
            // checkBuilderRequirement throws IllegalStateException naming the class when a value
            // is still null, so a builder that lacks, for example, the firmware supplier fails
            // here rather than on a later get.
            dagger.internal.Preconditions.checkBuilderRequirement(dataSupplier, Supplier.class);
            dagger.internal.Preconditions.checkBuilderRequirement(firmwareSupplier, Supplier.class);
            return new DaggerDorneviaSdkBuilderComponent(new SdkModule(), config, dataSupplier, firmwareSupplier);
        }

        @Override
        public DorneviaSdkBuilderComponent.Builder setApplication(SdkApplication config) {
            setConfig(config);
            return this;
        }

        public ComponentBuilder setDataSupplier(Supplier<ArrayList<HaBrandConfiguration>> datas) {
            // A null argument fails here at once with NullPointerException, before build ever
            // runs.
            dagger.internal.Preconditions.checkNotNull(datas);
            this.dataSupplier = (Supplier<ArrayList<HaBrandConfiguration>>) datas;
            return this;
        }

        public ComponentBuilder setConfig(SdkApplication config) {
            dagger.internal.Preconditions.checkNotNull(config);
            this.config = (SdkApplication) config;
            return this;
        }

        public ComponentBuilder setFirmwareSupplier(Supplier<FirmwareConfiguration> firmwares) {
            dagger.internal.Preconditions.checkNotNull(firmwares);
            this.firmwareSupplier = (Supplier<FirmwareConfiguration>) firmwares;
            return this;
        }
    }
}

package com.dornevia.android.sdk.di.component;

import android.content.Context;

import androidx.core.util.Supplier;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.di.SdkApplication;
import com.dornevia.android.sdk.di.module.ClientFactory;
import com.dornevia.android.sdk.di.module.ContextFactory;
import com.dornevia.android.sdk.di.module.DataListFactory;
import com.dornevia.android.sdk.di.module.DeviceFactory;
import com.dornevia.android.sdk.di.module.FirmwareFactory;
import com.dornevia.android.sdk.di.module.IntArrayFactory;
import com.dornevia.android.sdk.di.module.ManagerFactory;
import com.dornevia.android.sdk.di.module.PreferencesFactory;
import com.dornevia.android.sdk.di.module.SdkModule;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;

import java.util.ArrayList;

/**
 * Wires the SDK's providers from an application, a brand supplier and a firmware supplier; every
 * provider field is set once, during construction.
 */
public final class AppComponentImpl implements DorneviaSdkBuilderComponent {
    private e.a.a<SdkApplication> configProvider;

    private e.a.a<Context> contextProvider;

    private e.a.a<Supplier<ArrayList<HaBrandConfiguration>>> supplierProvider;

    private e.a.a<ArrayList<HaBrandConfiguration>> dataListProvider;

    private e.a.a<Supplier<FirmwareConfiguration>> firmwareSupplierProvider;

    private e.a.a<FirmwareConfiguration> firmwareProvider;

    private e.a.a<DeviceConfigSet> preferencesProvider;

    private e.a.a<Toggle> deviceProvider;

    private e.a.a<int[]> intArrayProvider;

    private e.a.a<DorneviaSdk.Builder> serviceBuilderProvider;

    private e.a.a<DorneviaSdk> managerProvider;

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
        this.configProvider = d.c.d_2.a(application);
        contextProvider = d.c.b_2.b(ContextFactory.create(module, this.configProvider));
        this.supplierProvider = d.c.d_2.a(brandSupplier);
        dataListProvider = d.c.b_2.b(DataListFactory.create(module, this.supplierProvider));
        this.firmwareSupplierProvider = d.c.d_2.a(firmwareSupplier);
        firmwareProvider = d.c.b_2.b(FirmwareFactory.create(module, this.firmwareSupplierProvider));
        preferencesProvider = d.c.b_2.b(
            PreferencesFactory.create(module, dataListProvider, firmwareProvider)
        );
        deviceProvider = d.c.b_2.b(DeviceFactory.create(module));
        intArrayProvider = d.c.b_2.b(IntArrayFactory.create(module));
        serviceBuilderProvider = d.c.b_2.b(
            ClientFactory.create(
                module,
                this.configProvider,
                preferencesProvider,
                deviceProvider,
                intArrayProvider,
                dataListProvider,
                firmwareProvider
            )
        );
        managerProvider = d.c.b_2.b(ManagerFactory.create(module, serviceBuilderProvider));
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
        return preferencesProvider.get();
    }

    @Override
    public Toggle getDemoModeSpecification() {
        return deviceProvider.get();
    }

    private AppComponentImpl(
        final SdkModule module,
        final SdkApplication application,
        final Supplier<ArrayList<HaBrandConfiguration>> brandSupplier,
        final Supplier<FirmwareConfiguration> firmwareSupplier
    ) {
        initialize(module, application, brandSupplier, firmwareSupplier);
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    private static final class ComponentBuilder implements DorneviaSdkBuilderComponent.Builder {
        private Supplier<FirmwareConfiguration> firmwareSupplier;

        private Supplier<ArrayList<HaBrandConfiguration>> dataSupplier;

        private SdkApplication config;

        @Override
        public DorneviaSdkBuilderComponent.Builder setFirmwareConfiguration(Supplier supplier) {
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
            d.c.f_2.a(config, SdkApplication.class);
            d.c.f_2.a(dataSupplier, Supplier.class);
            d.c.f_2.a(firmwareSupplier, Supplier.class);
            return new AppComponentImpl(new SdkModule(), config, dataSupplier, firmwareSupplier);
        }

        @Override
        public DorneviaSdkBuilderComponent.Builder setApplication(SdkApplication config) {
            setConfig(config);
            return this;
        }

        public ComponentBuilder setDataSupplier(Supplier<ArrayList<HaBrandConfiguration>> datas) {
            d.c.f_2.a(datas);
            this.dataSupplier = (Supplier<ArrayList<HaBrandConfiguration>>) datas;
            return this;
        }

        public ComponentBuilder setConfig(SdkApplication config) {
            d.c.f_2.a(config);
            this.config = (SdkApplication) config;
            return this;
        }

        public ComponentBuilder setFirmwareSupplier(Supplier<FirmwareConfiguration> firmwares) {
            d.c.f_2.a(firmwares);
            this.firmwareSupplier = (Supplier<FirmwareConfiguration>) firmwares;
            return this;
        }
    }
}

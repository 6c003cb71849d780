/*
 * Supplies a DeviceInitPredicate by passing a DataModel and a Toggle to
 * ServiceModule.provideDeviceInitializationPredicate. get() resolves both providers and hands the
 * values to the static provide method, which rejects a null result.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.core.repository.DataModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a DeviceInitPredicate from ServiceModule.provideDeviceInitializationPredicate, not a
 * connection, whatever the class name suggests.
 */
public final class DeviceInitPredicateFactory implements Factory<DeviceInitPredicate> {
    /**
     * Set once in the constructor and never reassigned, so the module and both providers stay
     * fixed for the life of this factory.
     */
    private final ServiceModule serviceModule;
    private final Provider<DataModel> dataModelProvider;
    private final Provider<Toggle> toggleProvider;

    /**
     * Only stores the module and providers, so building this factory causes no DataModel or Toggle
     * lookup.
     */
    public DeviceInitPredicateFactory(ServiceModule serviceModule, Provider<DataModel> dataModelProvider, Provider<Toggle> toggleProvider) {
        this.serviceModule = serviceModule;
        this.dataModelProvider = dataModelProvider;
        this.toggleProvider = toggleProvider;
    }

    @Override
    public DeviceInitPredicate get() {
        // DataModel is fetched before Toggle on every call. The same ServiceModule instance serves
        // each call.
        return provideDeviceInitPredicate(serviceModule, dataModelProvider.get(), toggleProvider.get());
    }

    public static DeviceInitPredicateFactory create(ServiceModule serviceModule, Provider<DataModel> dataModelProvider, Provider<Toggle> toggleProvider) {
        return new DeviceInitPredicateFactory(serviceModule, dataModelProvider, toggleProvider);
    }

    /**
     * Lets a caller that already holds a DataModel and a Toggle skip the providers.
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
     * method never returns null.
     */
    public static DeviceInitPredicate provideDeviceInitPredicate(ServiceModule serviceModule, DataModel dataModel, Toggle toggle) {
        DeviceInitPredicate deviceInitPredicate = serviceModule.provideDeviceInitializationPredicate(dataModel, toggle);
        Preconditions.checkNotNullFromProvides(deviceInitPredicate);
        return deviceInitPredicate;
    }
}

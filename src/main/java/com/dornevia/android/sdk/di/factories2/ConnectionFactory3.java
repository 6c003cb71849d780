package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.core.repository.DataModel;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Produces a DeviceInitPredicate from ServiceModule.provideDeviceInitializationPredicate, not a
 * connection, whatever the class name suggests.
 */
public final class ConnectionFactory3 implements c_2<DeviceInitPredicate> {
    private final ServiceModule serviceModule;
    private final a<DataModel> dataModelProvider;
    private final a<Toggle> toggleProvider;

    public ConnectionFactory3(ServiceModule serviceModule, a<DataModel> dataModelProvider, a<Toggle> toggleProvider) {
        this.serviceModule = serviceModule;
        this.dataModelProvider = dataModelProvider;
        this.toggleProvider = toggleProvider;
    }

    @Override
    public DeviceInitPredicate get() {
        // DataModel is fetched before Toggle on every call. The same ServiceModule instance serves
        // each call.
        return provideConnection(serviceModule, dataModelProvider.get(), toggleProvider.get());
    }

    public static ConnectionFactory3 create(ServiceModule serviceModule, a<DataModel> dataModelProvider, a<Toggle> toggleProvider) {
        return new ConnectionFactory3(serviceModule, dataModelProvider, toggleProvider);
    }

    public static DeviceInitPredicate provideConnection(ServiceModule serviceModule, DataModel dataModel, Toggle toggle) {
        DeviceInitPredicate deviceInitPredicate = serviceModule.provideDeviceInitializationPredicate(dataModel, toggle);
        f_2.c(deviceInitPredicate);
        return deviceInitPredicate;
    }
}

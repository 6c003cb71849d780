/*
 * Provides a DeviceSession through SdkComponentFactory.createBleNetwork from a DeviceConfigSet, an
 * HaDeviceManager and an OperationQueueFactory typed to GattOperation. get resolves the three
 * Providers and delegates to the static provide, which calls the module and fails on a null
 * session. DeviceControllerFactory takes a DeviceSession as its first resolved input.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import javax.inject.Provider;

public final class DemoDeviceSessionFactory implements dagger.internal.Factory<DeviceSession> {
    private final SdkComponentFactory module;

    private final Provider<DeviceConfigSet> profile;

    private final Provider<HaDeviceManager> patientRecord;

    /**
     * Supplies the factory for operation queues typed to GattOperation. createBleNetwork receives
     * this factory, not a queue.
     */
    private final Provider<OperationQueue.OperationQueueFactory<GattOperation>> processorHolder;

    public DemoDeviceSessionFactory(SdkComponentFactory module, Provider<DeviceConfigSet> profile,
            Provider<HaDeviceManager> patientRecord,
            Provider<OperationQueue.OperationQueueFactory<GattOperation>> processorHolder) {
        this.module = module;
        this.profile = profile;
        this.patientRecord = patientRecord;
        this.processorHolder = processorHolder;
    }

    public static DemoDeviceSessionFactory create(SdkComponentFactory module,
            Provider<DeviceConfigSet> profile, Provider<HaDeviceManager> patientRecord,
            Provider<OperationQueue.OperationQueueFactory<GattOperation>> processorHolder) {
        return new DemoDeviceSessionFactory(module, profile, patientRecord, processorHolder);
    }

    public static DeviceSession provide(SdkComponentFactory module, DeviceConfigSet profile,
            HaDeviceManager patientRecord,
            OperationQueue.OperationQueueFactory<GattOperation> processorHolder) {
        DeviceSession deviceSession = module.createBleNetwork(profile, patientRecord, processorHolder);
        // A null result from createBleNetwork raises a NullPointerException here.
        dagger.internal.Preconditions.checkNotNullFromProvides(deviceSession);
        return deviceSession;
    }

    @Override
    public DeviceSession get() {
        // Every get leads to a new call of createBleNetwork. Whether sessions are shared rests on
        // how this Factory is scoped in the graph.
        return provide(module, profile.get(), patientRecord.get(), processorHolder.get());
    }
}

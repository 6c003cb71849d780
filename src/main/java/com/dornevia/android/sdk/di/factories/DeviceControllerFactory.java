/*
 * Dagger Factory around ServiceModule.createDeviceController. The constructor and create only
 * store the module and eight Providers, and nothing is resolved until get. get pulls one value
 * from each Provider and passes them to the static provide, which forwards them unchanged and in
 * the same order to the module. Because the passing is positional, a change to the module's
 * parameter list means changing provide, get, create and the constructor together.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import javax.inject.Provider;

/**
 * Supplies the StringEventListener that BleConnectionListenersFactory takes as an input. It is built by
 * ServiceModule.createDeviceController from eight inputs, among them the DeviceSession that
 * DemoDeviceSessionFactory supplies and the DeviceListener that DeviceListenerFactory supplies.
 */
public final class DeviceControllerFactory implements dagger.internal.Factory<StringEventListener> {
    /**
     * The ServiceModule instance whose createDeviceController does the actual construction.
     */
    private final ServiceModule module;

    private final Provider<DeviceSession> processor;

    /**
     * A ConnectionEstablisher.Factory, not an establisher; the module receives the factory itself.
     */
    private final Provider<ConnectionEstablisher.Factory> transport;

    private final Provider<ModeResolver> firmwareDownloader;

    private final Provider<DeviceListener> serviceHandler;

    private final Provider<AudioStateManager> bridge;

    private final Provider<DataModel> sensorSet;

    /**
     * DemoDeviceSessionFactory and DeviceListenerFactory take HaDeviceManager as well, so it can
     * reach this controller directly and also through the DeviceSession. Whether that is one
     * instance rests on its binding.
     */
    private final Provider<HaDeviceManager> patientRecord;

    private final Provider<CharacteristicFactory> tracker;

    public DeviceControllerFactory(ServiceModule module, Provider<DeviceSession> processor,
            Provider<ConnectionEstablisher.Factory> transport,
            Provider<ModeResolver> firmwareDownloader,
            Provider<DeviceListener> serviceHandler,
            Provider<AudioStateManager> bridge,
            Provider<DataModel> sensorSet,
            Provider<HaDeviceManager> patientRecord,
            Provider<CharacteristicFactory> tracker) {
        this.module = module;
        this.processor = processor;
        this.transport = transport;
        this.firmwareDownloader = firmwareDownloader;
        this.serviceHandler = serviceHandler;
        this.bridge = bridge;
        this.sensorSet = sensorSet;
        this.patientRecord = patientRecord;
        this.tracker = tracker;
    }

    /**
     * Has the same effect as the constructor and returns a new factory on each call.
     */
    public static DeviceControllerFactory create(ServiceModule module,
            Provider<DeviceSession> processor,
            Provider<ConnectionEstablisher.Factory> transport,
            Provider<ModeResolver> firmwareDownloader,
            Provider<DeviceListener> serviceHandler,
            Provider<AudioStateManager> bridge,
            Provider<DataModel> sensorSet,
            Provider<HaDeviceManager> patientRecord,
            Provider<CharacteristicFactory> tracker) {
        return new DeviceControllerFactory(module, processor, transport, firmwareDownloader, serviceHandler, bridge, sensorSet, patientRecord, tracker);
    }

    /**
     * Usable without a factory instance when all eight values are already at hand. Only the
     * module's result is checked for null, never the arguments.
     */
    public static StringEventListener provide(ServiceModule module, DeviceSession processor,
            ConnectionEstablisher.Factory transport, ModeResolver firmwareDownloader,
            DeviceListener serviceHandler, AudioStateManager bridge,
            DataModel sensorSet, HaDeviceManager patientRecord,
            CharacteristicFactory tracker) {
        StringEventListener stringEventListener =
                module.createDeviceController(processor, transport, firmwareDownloader, serviceHandler, bridge, sensorSet, patientRecord, tracker);
        // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned, the same step every
        // factory here takes.
        dagger.internal.Preconditions.checkNotNullFromProvides(stringEventListener);
        return stringEventListener;
    }

    @Override
    public StringEventListener get() {
        // Every call asks all eight Providers again, including the DeviceListener one. So whether
        // this controller and BleConnectionListenersFactory's list share one listener rests on how that
        // Provider is bound.
        return provide(module, processor.get(), transport.get(), firmwareDownloader.get(), serviceHandler.get(), bridge.get(), sensorSet.get(), patientRecord.get(), tracker.get());
    }
}

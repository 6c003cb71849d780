package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ConnectionEstablisher.Factory;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;

/**
 * Builds the StringEventListener through sdkModule.createNetworkSubscriber from eight dependencies
 * held as e.a.a fields. No built instance is kept between calls, so every get() asks sdkModule for
 * a result again.
 */
public final class SessionProviderFactory implements d.c.c_2<StringEventListener> {
    private final DependencyFactory sdkModule;

    private final e.a.a<DeviceSession> deviceSession;

    private final e.a.a<Factory> connectionEstablisherFactory;

    private final e.a.a<ModeResolver> modeResolver;

    private final e.a.a<DeviceListener> deviceListener;

    private final e.a.a<AudioStateManager> audioStateManager;

    private final e.a.a<DataModel> dataModel;

    private final e.a.a<HaDeviceManager> haDeviceManager;

    private final e.a.a<CharacteristicFactory> characteristicFactory;

    /**
     * Only stores the module and the eight holders. Nothing is resolved here, so creating this
     * factory never asks for a device session or a data model.
     */
    public SessionProviderFactory(DependencyFactory sdkModule,
                                  e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider,
                                  e.a.a<com.dornevia.android.sdk.device.ConnectionEstablisher.Factory> connectionEstablisherFactoryProvider,
                                  e.a.a<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolverProvider,
                                  e.a.a<com.dornevia.android.sdk.device.DeviceListener> deviceListenerProvider,
                                  e.a.a<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManagerProvider,
                                  e.a.a<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider,
                                  e.a.a<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider,
                                  e.a.a<CharacteristicFactory> characteristicFactoryProvider) {
        this.sdkModule = sdkModule;
        this.deviceSession = deviceSessionProvider;
        this.connectionEstablisherFactory = connectionEstablisherFactoryProvider;
        this.modeResolver = modeResolverProvider;
        this.deviceListener = deviceListenerProvider;
        this.audioStateManager = audioStateManagerProvider;
        this.dataModel = dataModelProvider;
        this.haDeviceManager = haDeviceManagerProvider;
        this.characteristicFactory = characteristicFactoryProvider;
    }

    /**
     * Static entry point that forwards to the constructor. The parameter order here, in the
     * constructor and in provideInstance must stay the same.
     */
    public static SessionProviderFactory create(DependencyFactory sdkModule,
                                                e.a.a<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider,
                                                e.a.a<com.dornevia.android.sdk.device.ConnectionEstablisher.Factory> connectionEstablisherFactoryProvider,
                                                e.a.a<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolverProvider,
                                                e.a.a<com.dornevia.android.sdk.device.DeviceListener> deviceListenerProvider,
                                                e.a.a<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManagerProvider,
                                                e.a.a<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider,
                                                e.a.a<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider, e.a.a<CharacteristicFactory> characteristicFactoryProvider) {
        return new SessionProviderFactory(sdkModule, deviceSessionProvider, connectionEstablisherFactoryProvider, modeResolverProvider, deviceListenerProvider, audioStateManagerProvider, dataModelProvider, haDeviceManagerProvider, characteristicFactoryProvider);
    }

    /**
     * Takes already resolved values, so a caller that holds the objects can build the listener
     * without the e.a.a holders. Arguments reach createNetworkSubscriber in the order declared
     * here.
     */
    public static StringEventListener provideInstance(DependencyFactory sdkModule, DeviceSession deviceSession, Factory connectionEstablisherFactory, ModeResolver modeResolver, DeviceListener deviceListener, AudioStateManager audioStateManager, DataModel dataModel, HaDeviceManager haDeviceManager,CharacteristicFactory characteristicFactory) {
        StringEventListener proxyInstance = sdkModule.createNetworkSubscriber(deviceSession, connectionEstablisherFactory, modeResolver, deviceListener, audioStateManager, dataModel, haDeviceManager, characteristicFactory);
        d.c.f_2.c(proxyInstance);
        return proxyInstance;
    }

    @Override
    public StringEventListener get() {
        // Each holder's get() runs on every call, left to right as written, before
        // createNetworkSubscriber is entered. If one of them throws, later holders are not asked
        // and nothing is built.
        return provideInstance(sdkModule, deviceSession.get(), connectionEstablisherFactory.get(), modeResolver.get(), deviceListener.get(), audioStateManager.get(), dataModel.get(), haDeviceManager.get(),characteristicFactory.get());
    }
}

/*
 * Supplies a StringEventListener to Dagger by passing a DeviceSession, a
 * ConnectionEstablisher.Factory, a ModeResolver, a DeviceListener, an AudioStateManager, a
 * DataModel, an HaDeviceManager and a CharacteristicFactory to
 * DependencyFactory.createNetworkSubscriber. The constructor and create() only store the
 * providers. get() resolves them in that same order and calls provideInstance, which rejects a
 * null result. The simple name Factory is ambiguous in this file, so the Dagger interface is
 * written with its full package name.
 */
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

public final class SessionProviderFactory implements dagger.internal.Factory<StringEventListener> {
    /**
     * Module whose createNetworkSubscriber performs the construction. It is held for the lifetime
     * of this factory.
     */
    private final DependencyFactory sdkModule;

    private final javax.inject.Provider<DeviceSession> deviceSession;

    /**
     * Provider of a ConnectionEstablisher.Factory, not of a Dagger factory.
     */
    private final javax.inject.Provider<Factory> connectionEstablisherFactory;

    private final javax.inject.Provider<ModeResolver> modeResolver;

    private final javax.inject.Provider<DeviceListener> deviceListener;

    private final javax.inject.Provider<AudioStateManager> audioStateManager;

    /**
     * DataModel is the type RepositoryProviderFactory builds from an HaDeviceManager. This factory
     * also takes an HaDeviceManager directly, so both may refer to the same manager.
     */
    private final javax.inject.Provider<DataModel> dataModel;

    private final javax.inject.Provider<HaDeviceManager> haDeviceManager;

    /**
     * CharacteristicFactory is the last argument everywhere in this class: constructor, create(),
     * provideInstance and get().
     */
    private final javax.inject.Provider<CharacteristicFactory> characteristicFactory;

    /**
     * Stores the module and eight providers without calling any of them, so no session or listener
     * exists yet.
     */
    public SessionProviderFactory(DependencyFactory sdkModule,
                                  javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionEstablisher.Factory> connectionEstablisherFactoryProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolverProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.device.DeviceListener> deviceListenerProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManagerProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider,
                                  javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider,
                                  javax.inject.Provider<CharacteristicFactory> characteristicFactoryProvider) {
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
     * Static entry point mirroring the constructor's argument order; it returns a new factory each
     * time.
     */
    public static SessionProviderFactory create(DependencyFactory sdkModule,
                                                javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> deviceSessionProvider,
                                                javax.inject.Provider<com.dornevia.android.sdk.device.ConnectionEstablisher.Factory> connectionEstablisherFactoryProvider,
                                                javax.inject.Provider<com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver> modeResolverProvider,
                                                javax.inject.Provider<com.dornevia.android.sdk.device.DeviceListener> deviceListenerProvider,
                                                javax.inject.Provider<com.dornevia.android.sdk.device.receiver.AudioStateManager> audioStateManagerProvider,
                                                javax.inject.Provider<com.dornevia.android.sdk.core.repository.DataModel> dataModelProvider,
                                                javax.inject.Provider<com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager> haDeviceManagerProvider, javax.inject.Provider<CharacteristicFactory> characteristicFactoryProvider) {
        return new SessionProviderFactory(sdkModule, deviceSessionProvider, connectionEstablisherFactoryProvider, modeResolverProvider, deviceListenerProvider, audioStateManagerProvider, dataModelProvider, haDeviceManagerProvider, characteristicFactoryProvider);
    }

    /**
     * Callable directly with already-built collaborators. Arguments go positionally to
     * createNetworkSubscriber, session first and characteristic factory last.
     */
    public static StringEventListener provideInstance(DependencyFactory sdkModule, DeviceSession deviceSession, Factory connectionEstablisherFactory, ModeResolver modeResolver, DeviceListener deviceListener, AudioStateManager audioStateManager, DataModel dataModel, HaDeviceManager haDeviceManager,CharacteristicFactory characteristicFactory) {
        StringEventListener proxyInstance = sdkModule.createNetworkSubscriber(deviceSession, connectionEstablisherFactory, modeResolver, deviceListener, audioStateManager, dataModel, haDeviceManager, characteristicFactory);
        // Throws NullPointerException if createNetworkSubscriber returned null.
        dagger.internal.Preconditions.checkNotNullFromProvides(proxyInstance);
        return proxyInstance;
    }

    @Override
    public StringEventListener get() {
        // Providers are resolved left to right on each call. A failure in deviceSession, for
        // example, means none of the other seven are called.
        return provideInstance(sdkModule, deviceSession.get(), connectionEstablisherFactory.get(), modeResolver.get(), deviceListener.get(), audioStateManager.get(), dataModel.get(), haDeviceManager.get(),characteristicFactory.get());
    }
}

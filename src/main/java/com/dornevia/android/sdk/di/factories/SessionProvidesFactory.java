/*
 * Builds the StringEventListener made by DataModule.createNetworkSubscriber from eight
 * dependencies: the device session, connection setup, mode resolution, listeners, audio state, the
 * data model and characteristic creation. The providers are stored at construction. get() resolves
 * all eight and forwards them to the static provideSession, which fails with NullPointerException
 * on a null result. get() keeps no instance, so every call reaches the module again.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;

public final class SessionProvidesFactory implements dagger.internal.Factory<StringEventListener> {
    private final DataModule module;
    /**
     * Names map to types as follows: config supplies the DeviceSession, store the
     * ConnectionEstablisher.Factory, updater the ModeResolver, settings the DeviceListener,
     * deviceSource the AudioStateManager, repository the DataModel, dataModel the HaDeviceManager
     * and sessionSource the CharacteristicFactory. Keep the positions in the constructor and
     * create() in step with this mapping.
     */
    private final javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> config;
    private final javax.inject.Provider<ConnectionEstablisher.Factory> store;
    private final javax.inject.Provider<ModeResolver> updater;
    private final javax.inject.Provider<DeviceListener> settings;
    private final javax.inject.Provider<AudioStateManager> deviceSource;
    private final javax.inject.Provider<DataModel> repository;
    private final javax.inject.Provider<HaDeviceManager> dataModel;
    private final javax.inject.Provider<CharacteristicFactory> sessionSource;

    public SessionProvidesFactory(DataModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> config, javax.inject.Provider<ConnectionEstablisher.Factory> store, javax.inject.Provider<ModeResolver> updater, javax.inject.Provider<DeviceListener> settings, javax.inject.Provider<AudioStateManager> deviceSource, javax.inject.Provider<DataModel> repository, javax.inject.Provider<HaDeviceManager> dataModel, javax.inject.Provider<CharacteristicFactory> sessionSource) {
        this.module = module;
        this.config = config;
        this.store = store;
        this.updater = updater;
        this.settings = settings;
        this.deviceSource = deviceSource;
        this.repository = repository;
        this.dataModel = dataModel;
        this.sessionSource = sessionSource;
    }

    @Override
    public StringEventListener get() {
        // The eight providers are resolved left to right, so a provider that throws leaves the
        // later ones unresolved and the module method uncalled.
        return provideSession(module, config.get(), store.get(), updater.get(), settings.get(), deviceSource.get(), repository.get(), dataModel.get(), sessionSource.get());
    }

    public static SessionProvidesFactory create(DataModule module, javax.inject.Provider<com.dornevia.android.sdk.ble.DeviceSession> config, javax.inject.Provider<ConnectionEstablisher.Factory> store, javax.inject.Provider<ModeResolver> updater, javax.inject.Provider<DeviceListener> settings, javax.inject.Provider<AudioStateManager> deviceSource, javax.inject.Provider<DataModel> repository, javax.inject.Provider<HaDeviceManager> dataModel, javax.inject.Provider<CharacteristicFactory> sessionSource) {
        return new SessionProvidesFactory(module, config, store, updater, settings, deviceSource, repository, dataModel, sessionSource);
    }

    /**
     * Usable with already resolved values, bypassing the Provider fields; it only forwards to the
     * module and adds the null check.
     */
    public static StringEventListener provideSession(DataModule module, com.dornevia.android.sdk.ble.DeviceSession config, ConnectionEstablisher.Factory store, ModeResolver updater, DeviceListener settings, AudioStateManager deviceSource, DataModel repository, HaDeviceManager dataModel, CharacteristicFactory sessionSource) {
        StringEventListener result = module.createNetworkSubscriber(config, store, updater, settings, deviceSource, repository, dataModel, sessionSource);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

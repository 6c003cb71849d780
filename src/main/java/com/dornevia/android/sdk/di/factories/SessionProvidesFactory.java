package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;

/**
 * Supplies a StringEventListener built by DataModule.createNetworkSubscriber. No result is kept
 * here, so every get() builds through the module again.
 */
public final class SessionProvidesFactory implements d.c.c_2<StringEventListener> {
    private final DataModule module;
    private final e.a.a<com.dornevia.android.sdk.ble.DeviceSession> config;
    private final e.a.a<ConnectionEstablisher.Factory> store;
    private final e.a.a<ModeResolver> updater;
    private final e.a.a<DeviceListener> settings;
    private final e.a.a<AudioStateManager> deviceSource;
    private final e.a.a<DataModel> repository;
    private final e.a.a<HaDeviceManager> dataModel;
    private final e.a.a<CharacteristicFactory> sessionSource;

    /**
     * Only stores the module and the eight sources. No source is read here, so building this
     * factory builds none of its inputs. A null argument is accepted and first shows up as a
     * NullPointerException in get().
     */
    public SessionProvidesFactory(DataModule module, e.a.a<com.dornevia.android.sdk.ble.DeviceSession> config, e.a.a<ConnectionEstablisher.Factory> store, e.a.a<ModeResolver> updater, e.a.a<DeviceListener> settings, e.a.a<AudioStateManager> deviceSource, e.a.a<DataModel> repository, e.a.a<HaDeviceManager> dataModel, e.a.a<CharacteristicFactory> sessionSource) {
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
        // Java evaluates these arguments left to right, so the sources are read in declared order.
        // If one throws, the later ones are not read and the module is not called.
        return provideSession(module, config.get(), store.get(), updater.get(), settings.get(), deviceSource.get(), repository.get(), dataModel.get(), sessionSource.get());
    }

    public static SessionProvidesFactory create(DataModule module, e.a.a<com.dornevia.android.sdk.ble.DeviceSession> config, e.a.a<ConnectionEstablisher.Factory> store, e.a.a<ModeResolver> updater, e.a.a<DeviceListener> settings, e.a.a<AudioStateManager> deviceSource, e.a.a<DataModel> repository, e.a.a<HaDeviceManager> dataModel, e.a.a<CharacteristicFactory> sessionSource) {
        return new SessionProvidesFactory(module, config, store, updater, settings, deviceSource, repository, dataModel, sessionSource);
    }

    /**
     * Takes values already in hand and never touches the sources, for callers that resolved them
     * elsewhere.
     */
    public static StringEventListener provideSession(DataModule module, com.dornevia.android.sdk.ble.DeviceSession config, ConnectionEstablisher.Factory store, ModeResolver updater, DeviceListener settings, AudioStateManager deviceSource, DataModel repository, HaDeviceManager dataModel, CharacteristicFactory sessionSource) {
        StringEventListener result = module.createNetworkSubscriber(config, store, updater, settings, deviceSource, repository, dataModel, sessionSource);
        d.c.f_2.c(result);
        return result;
    }
}

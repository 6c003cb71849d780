/*
 * Supplies a HearingAidSettings that the module builds from a data model, a model-update listener,
 * a VolumeController, a session controller and a device manager. The constructor stores the five
 * providers, and they are read only in get. get passes their values to the static
 * provideHearingAidSettings, which calls the module and throws a NullPointerException on a null
 * result. Nothing is cached, so each get call resolves every input again.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.characteristics.VolumeController;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds HearingAidSettings through module.provideDeviceActionService, whatever the class name
 * suggests. HearingAidManagerApiFactory and NameListenerFactory both take a HearingAidSettings, so resolving
 * either of them can lead here.
 */
public final class HearingAidSettingsFactory implements Factory<HearingAidSettings> {
    private final ServiceModule module;

    private final Provider<DataModel> dataModelProvider;

    private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

    private final Provider<VolumeController> volumeControllerProvider;

    private final Provider<SessionController> sessionControllerProvider;

    private final Provider<HaDeviceManager> haDeviceManagerProvider;

    /**
     * Keep this order in step with create and provideHearingAidSettings. All five provider types
     * differ, so a positional slip fails to compile.
     */
    public HearingAidSettingsFactory(ServiceModule module, Provider<DataModel> dataModelProvider, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<VolumeController> volumeControllerProvider, Provider<SessionController> sessionControllerProvider, Provider<HaDeviceManager> haDeviceManagerProvider) {
        this.module = module;
        this.dataModelProvider = dataModelProvider;
        this.modelUpdateListenerProvider = modelUpdateListenerProvider;
        this.volumeControllerProvider = volumeControllerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.haDeviceManagerProvider = haDeviceManagerProvider;
    }

    public static HearingAidSettingsFactory create(ServiceModule module, Provider<DataModel> dataModelProvider, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<VolumeController> volumeControllerProvider, Provider<SessionController> sessionControllerProvider, Provider<HaDeviceManager> haDeviceManagerProvider) {
        return new HearingAidSettingsFactory(module, dataModelProvider, modelUpdateListenerProvider, volumeControllerProvider, sessionControllerProvider, haDeviceManagerProvider);
    }


    /**
     * Static so a caller with the five values already in hand can build settings without a
     * factory. It returns the module's result unchanged once that result passes the null check.
     */
    public static HearingAidSettings provideHearingAidSettings(ServiceModule module, DataModel dataModel, ModelUpdateListener modelUpdateListener, VolumeController volumeController, SessionController sessionController, HaDeviceManager haDeviceManager) {
        HearingAidSettings hearingAidSettings = module.provideDeviceActionService(dataModel, modelUpdateListener, volumeController, sessionController, haDeviceManager);
        dagger.internal.Preconditions.checkNotNullFromProvides(hearingAidSettings);
        return hearingAidSettings;
    }

    @Override
    public HearingAidSettings get() {
        // Providers are resolved left to right, dataModel first and haDeviceManager last. If one
        // throws, the later ones are never asked and the module is not called.
        return provideHearingAidSettings(module, dataModelProvider.get(), modelUpdateListenerProvider.get(), volumeControllerProvider.get(), sessionControllerProvider.get(), haDeviceManagerProvider.get());
    }
}

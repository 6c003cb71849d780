package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * Supplies a HearingAidController through createDeviceProgramActions. The method name and the type
 * differ, so trace by the method.
 */
public final class StateFactory implements c_2<HearingAidController> {
    private final SdkModule component;
    /**
     * Names do not follow types: routerProvider yields a ModelUpdateListener, mapperProvider a
     * SessionController, optionsProvider a ProgramChangeListener and listenerProvider a
     * StackSelector.
     */
    private final a<ModelUpdateListener> routerProvider;
    private final a<DataModel> helperProvider;
    private final a<ProgramStore> gatewayProvider;
    private final a<HaDeviceManager> modelProvider;
    private final a<SessionController> mapperProvider;
    private final a<ProgramChangeListener> optionsProvider;
    private final a<Toggle> contextProvider;
    private final a<StackSelector> listenerProvider;

    public StateFactory(SdkModule component, a<ModelUpdateListener> routerProvider, a<DataModel> helperProvider, a<ProgramStore> gatewayProvider, a<HaDeviceManager> modelProvider, a<SessionController> mapperProvider, a<ProgramChangeListener> optionsProvider, a<Toggle> contextProvider, a<StackSelector> listenerProvider) {
        this.component = component;
        this.routerProvider = routerProvider;
        this.helperProvider = helperProvider;
        this.gatewayProvider = gatewayProvider;
        this.modelProvider = modelProvider;
        this.mapperProvider = mapperProvider;
        this.optionsProvider = optionsProvider;
        this.contextProvider = contextProvider;
        this.listenerProvider = listenerProvider;
    }

    public static StateFactory create(SdkModule component, a<ModelUpdateListener> routerProvider, a<DataModel> helperProvider, a<ProgramStore> gatewayProvider, a<HaDeviceManager> modelProvider, a<SessionController> mapperProvider, a<ProgramChangeListener> optionsProvider, a<Toggle> contextProvider, a<StackSelector> listenerProvider) {
        return new StateFactory(component, routerProvider, helperProvider, gatewayProvider, modelProvider, mapperProvider, optionsProvider, contextProvider, listenerProvider);
    }

    /**
     * Values are forwarded by position in constructor order, so any reordering of this parameter
     * list must be mirrored in the call below.
     */
    public static HearingAidController provideInstance(SdkModule component, ModelUpdateListener routerProvider, DataModel helperProvider, ProgramStore gatewayProvider, HaDeviceManager modelProvider, SessionController mapperProvider, ProgramChangeListener optionsProvider, Toggle contextProvider, StackSelector listenerProvider) {
        HearingAidController instance = component.createDeviceProgramActions(routerProvider, helperProvider, gatewayProvider, modelProvider, mapperProvider, optionsProvider, contextProvider, listenerProvider);
        f_2.c(instance);
        return instance;
    }

    @Override
    public HearingAidController get() {
        // All eight providers are queried left to right on every call, and the first exception
        // aborts the rest. A null component or provider fails here, not at construction.
        return provideInstance(component, routerProvider.get(), helperProvider.get(), gatewayProvider.get(), modelProvider.get(), mapperProvider.get(), optionsProvider.get(), contextProvider.get(), listenerProvider.get());
    }
}

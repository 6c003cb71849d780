/*
 * Supplies a HearingAidController through SdkModule.createDeviceProgramActions from eight inputs:
 * a ModelUpdateListener, a DataModel, a ProgramStore, a HaDeviceManager, a SessionController, a
 * ProgramChangeListener, a Toggle and a StackSelector. get() resolves the eight providers in that
 * order and passes the results to the static provideInstance, which calls the module and throws a
 * NullPointerException if it returns null. SessionFactory takes a provider of the type this class
 * produces, so when the two are linked, building a DeviceListener there runs this get().
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StateFactory implements Factory<HearingAidController> {
    private final SdkModule component;
    private final Provider<ModelUpdateListener> routerProvider;
    private final Provider<DataModel> helperProvider;
    private final Provider<ProgramStore> gatewayProvider;
    /**
     * This is the same HaDeviceManager type that ModelFactory2 supplies. This class only forwards
     * it.
     */
    private final Provider<HaDeviceManager> modelProvider;
    private final Provider<SessionController> mapperProvider;
    private final Provider<ProgramChangeListener> optionsProvider;
    private final Provider<Toggle> contextProvider;
    private final Provider<StackSelector> listenerProvider;

    /**
     * The eight provider types all differ, so misordered arguments are caught at compile time. The
     * constructor only stores the providers and resolves none.
     */
    public StateFactory(SdkModule component, Provider<ModelUpdateListener> routerProvider, Provider<DataModel> helperProvider, Provider<ProgramStore> gatewayProvider, Provider<HaDeviceManager> modelProvider, Provider<SessionController> mapperProvider, Provider<ProgramChangeListener> optionsProvider, Provider<Toggle> contextProvider, Provider<StackSelector> listenerProvider) {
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

    public static StateFactory create(SdkModule component, Provider<ModelUpdateListener> routerProvider, Provider<DataModel> helperProvider, Provider<ProgramStore> gatewayProvider, Provider<HaDeviceManager> modelProvider, Provider<SessionController> mapperProvider, Provider<ProgramChangeListener> optionsProvider, Provider<Toggle> contextProvider, Provider<StackSelector> listenerProvider) {
        return new StateFactory(component, routerProvider, helperProvider, gatewayProvider, modelProvider, mapperProvider, optionsProvider, contextProvider, listenerProvider);
    }

    public static HearingAidController provideInstance(SdkModule component, ModelUpdateListener routerProvider, DataModel helperProvider, ProgramStore gatewayProvider, HaDeviceManager modelProvider, SessionController mapperProvider, ProgramChangeListener optionsProvider, Toggle contextProvider, StackSelector listenerProvider) {
        // The module alone decides whether each call returns a new controller. This class keeps
        // none between calls.
        HearingAidController instance = component.createDeviceProgramActions(routerProvider, helperProvider, gatewayProvider, modelProvider, mapperProvider, optionsProvider, contextProvider, listenerProvider);
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }

    @Override
    public HearingAidController get() {
        // The lookups run left to right, ModelUpdateListener first and StackSelector last. An
        // exception from any provider stops the build before the module is called.
        return provideInstance(component, routerProvider.get(), helperProvider.get(), gatewayProvider.get(), modelProvider.get(), mapperProvider.get(), optionsProvider.get(), contextProvider.get(), listenerProvider.get());
    }
}

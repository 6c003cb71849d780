/*
 * Supplies a HearingAidController that the module builds from eight inputs: a model-update
 * listener, a data model, a program store, a device manager, a session controller, a
 * program-change listener, a Toggle and a StackSelector. The constructor fills one Provider field
 * per input. get reads all of them and passes the values to the static
 * provideHearingAidController, which delegates to the module and rejects a null result. The
 * factory holds no built controller between calls.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.Toggle;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the HearingAidController through module.provideProgramActions, and both
 * HearingAidManagerApiFactory and NameListenerFactory take one. Its argument order (modelUpdateListener before
 * dataModel) is not the order HearingAidSettingsFactory and NameListenerFactory use. It matches the
 * provideProgramActions call, so keep the constructor, create and get in step with that call.
 */
public final class HearingAidControllerFactory implements Factory<HearingAidController> {
    private final ServiceModule module;

    private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

    private final Provider<DataModel> dataModelProvider;

    private final Provider<ProgramStore> programStoreProvider;

    private final Provider<HaDeviceManager> haDeviceManagerProvider;

    private final Provider<SessionController> sessionControllerProvider;

    private final Provider<ProgramChangeListener> programChangeListenerProvider;

    private final Provider<Toggle> toggleProvider;

    private final Provider<StackSelector> stackSelectorProvider;

    /**
     * Keep the parameters in this order, because create forwards them by position. Every argument
     * type is different, so a mismatch shows up as a compile error rather than as a wrong wiring.
     */
    public HearingAidControllerFactory(ServiceModule module, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<DataModel> dataModelProvider, Provider<ProgramStore> programStoreProvider, Provider<HaDeviceManager> haDeviceManagerProvider, Provider<SessionController> sessionControllerProvider, Provider<ProgramChangeListener> programChangeListenerProvider, Provider<Toggle> toggleProvider, Provider<StackSelector> stackSelectorProvider) {
        this.module = module;
        this.modelUpdateListenerProvider = modelUpdateListenerProvider;
        this.dataModelProvider = dataModelProvider;
        this.programStoreProvider = programStoreProvider;
        this.haDeviceManagerProvider = haDeviceManagerProvider;
        this.sessionControllerProvider = sessionControllerProvider;
        this.programChangeListenerProvider = programChangeListenerProvider;
        this.toggleProvider = toggleProvider;
        this.stackSelectorProvider = stackSelectorProvider;
    }

    public static HearingAidControllerFactory create(ServiceModule module, Provider<ModelUpdateListener> modelUpdateListenerProvider, Provider<DataModel> dataModelProvider, Provider<ProgramStore> programStoreProvider, Provider<HaDeviceManager> haDeviceManagerProvider, Provider<SessionController> sessionControllerProvider, Provider<ProgramChangeListener> programChangeListenerProvider, Provider<Toggle> toggleProvider, Provider<StackSelector> stackSelectorProvider) {
        return new HearingAidControllerFactory(module, modelUpdateListenerProvider, dataModelProvider, programStoreProvider, haDeviceManagerProvider, sessionControllerProvider, programChangeListenerProvider, toggleProvider, stackSelectorProvider);
    }


    /**
     * Static so values resolved elsewhere can be passed straight in without a factory instance. It
     * returns exactly what the module returns once the null check passes.
     */
    public static HearingAidController provideHearingAidController(ServiceModule module, ModelUpdateListener modelUpdateListener, DataModel dataModel, ProgramStore programStore, HaDeviceManager haDeviceManager, SessionController sessionController, ProgramChangeListener programChangeListener, Toggle toggle, StackSelector stackSelector) {
        HearingAidController hearingAidController = module.provideProgramActions(modelUpdateListener, dataModel, programStore, haDeviceManager, sessionController, programChangeListener, toggle, stackSelector);
        // Throws a NullPointerException if the module returns null, so injection fails at this
        // point instead of handing out a null controller.
        dagger.internal.Preconditions.checkNotNullFromProvides(hearingAidController);
        return hearingAidController;
    }

    @Override
    public HearingAidController get() {
        // Arguments are evaluated left to right, so the providers are asked in field order,
        // modelUpdateListener first and stackSelector last. An exception from one stops the rest
        // from being asked. Each call resolves all eight again and asks the module for a new
        // controller.
        return provideHearingAidController(module, modelUpdateListenerProvider.get(), dataModelProvider.get(), programStoreProvider.get(), haDeviceManagerProvider.get(), sessionControllerProvider.get(), programChangeListenerProvider.get(), toggleProvider.get(), stackSelectorProvider.get());
    }
}

/*
 * Supplies a HearingAidController by resolving eight dependencies and handing them to
 * NetworkModule.createProgramActions. ModelUpdateListener, the type that
 * ModelUpdateListenerProviderFactory produces, comes first, followed by DataModel, ProgramStore,
 * HaDeviceManager, SessionController, ProgramChangeListener, Toggle and StackSelector. The
 * resulting controller is one of the inputs that DeviceListenerProviderFactory and
 * NameListenerProviderFactory take. Its static provideHearingAidController is the one place the
 * module is called, and it refuses a null result.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HearingAidControllerProviderFactory implements Factory<HearingAidController> {
  /**
   * The module whose createProgramActions builds every result; it is final, so it stays fixed for
   * the life of this factory.
   */
  private final NetworkModule module;

  private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

  private final Provider<DataModel> dataModelProvider;

  private final Provider<ProgramStore> programStoreProvider;

  private final Provider<HaDeviceManager> haDeviceManagerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<ProgramChangeListener> programChangeListenerProvider;

  private final Provider<Toggle> toggleProvider;

  private final Provider<StackSelector> stackSelectorProvider;

  /**
   * Stores the providers only; no dependency is resolved until get().
   */
  public HearingAidControllerProviderFactory(NetworkModule module,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<DataModel> dataModelProvider, Provider<ProgramStore> programStoreProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<ProgramChangeListener> programChangeListenerProvider,
      Provider<Toggle> toggleProvider,
      Provider<StackSelector> stackSelectorProvider) {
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

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static HearingAidControllerProviderFactory create(NetworkModule module,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<DataModel> dataModelProvider, Provider<ProgramStore> programStoreProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<ProgramChangeListener> programChangeListenerProvider,
      Provider<Toggle> toggleProvider,
      Provider<StackSelector> stackSelectorProvider) {
    return new HearingAidControllerProviderFactory(module, modelUpdateListenerProvider, dataModelProvider, programStoreProvider, haDeviceManagerProvider, sessionControllerProvider, programChangeListenerProvider, toggleProvider, stackSelectorProvider);
  }

  /**
   * Takes resolved instances, so a HearingAidController can be built without providers. It
   * forwards them to createProgramActions in the order received.
   */
  public static HearingAidController provideHearingAidController(NetworkModule module,
      ModelUpdateListener modelUpdateListener, DataModel dataModel, ProgramStore programStore,
      HaDeviceManager haDeviceManager, SessionController sessionController,
      ProgramChangeListener programChangeListener, Toggle toggle, StackSelector stackSelector) {
    HearingAidController hearingAidController = module.createProgramActions(modelUpdateListener, dataModel, programStore, haDeviceManager, sessionController, programChangeListener, toggle, stackSelector);
    // A null from createProgramActions becomes a NullPointerException here.
    dagger.internal.Preconditions.checkNotNullFromProvides(hearingAidController);
    return hearingAidController;
  }

  @Override
  public HearingAidController get() {
    // Providers are called left to right, so ModelUpdateListener is obtained first and
    // StackSelector last. An exception from one provider skips the remaining ones and
    // createProgramActions. No result is cached, so each call reaches createProgramActions again.
    return provideHearingAidController(module, modelUpdateListenerProvider.get(), dataModelProvider.get(), programStoreProvider.get(), haDeviceManagerProvider.get(), sessionControllerProvider.get(), programChangeListenerProvider.get(), toggleProvider.get(), stackSelectorProvider.get());
  }
}

/*
 * Supplies a NameListener by resolving eleven dependencies and handing them, with the
 * NetworkModule, to createDeviceProgramManager. Several inputs are the types that sibling
 * factories in this package produce: ModelUpdateListener, HearingAidSettings, HearingAidController
 * and ConnectionListener. The rest are data, device, session, program change, firmware update and
 * coroutine scope collaborators. get() resolves them all before the static provideNameListener
 * makes the single module call and rejects a null result.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NameListenerProviderFactory implements Factory<NameListener> {
  /**
   * The module whose createDeviceProgramManager builds each NameListener; it is final and set once
   * in the constructor.
   */
  private final NetworkModule module;

  private final Provider<DataModel> dataModelProvider;

  private final Provider<ModelUpdateListener> modelUpdateListenerProvider;

  /**
   * The HearingAidSettings and HearingAidController factories in this package each take a
   * ModelUpdateListener too, and this class requests one directly as well. Whether these are the
   * same instance depends on how the ModelUpdateListener binding is provided.
   */
  private final Provider<HearingAidSettings> hearingAidSettingsProvider;

  private final Provider<HearingAidController> hearingAidControllerProvider;

  private final Provider<ConnectionListener> connectionListenerProvider;

  private final Provider<HaDeviceManager> haDeviceManagerProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<ProgramChangeListener> programChangeListenerProvider;

  /**
   * Typed as FirmwareUpdateManager and passed on as the firmwareUpdate argument. It is a separate
   * dependency from the FirmwareUpdateChecker held below.
   */
  private final Provider<FirmwareUpdateManager> firmwareUpdateProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  private final Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;

  /**
   * Only stores the twelve arguments; no provider is called, so construction resolves nothing.
   */
  public NameListenerProviderFactory(NetworkModule module,
      Provider<DataModel> dataModelProvider,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<HearingAidSettings> hearingAidSettingsProvider,
      Provider<HearingAidController> hearingAidControllerProvider,
      Provider<ConnectionListener> connectionListenerProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<ProgramChangeListener> programChangeListenerProvider,
      Provider<FirmwareUpdateManager> firmwareUpdateProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
    this.module = module;
    this.dataModelProvider = dataModelProvider;
    this.modelUpdateListenerProvider = modelUpdateListenerProvider;
    this.hearingAidSettingsProvider = hearingAidSettingsProvider;
    this.hearingAidControllerProvider = hearingAidControllerProvider;
    this.connectionListenerProvider = connectionListenerProvider;
    this.haDeviceManagerProvider = haDeviceManagerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.programChangeListenerProvider = programChangeListenerProvider;
    this.firmwareUpdateProvider = firmwareUpdateProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.firmwareUpdateCheckerProvider = firmwareUpdateCheckerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static NameListenerProviderFactory create(NetworkModule module,
      Provider<DataModel> dataModelProvider,
      Provider<ModelUpdateListener> modelUpdateListenerProvider,
      Provider<HearingAidSettings> hearingAidSettingsProvider,
      Provider<HearingAidController> hearingAidControllerProvider,
      Provider<ConnectionListener> connectionListenerProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<ProgramChangeListener> programChangeListenerProvider,
      Provider<FirmwareUpdateManager> firmwareUpdateProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider,
      Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
    return new NameListenerProviderFactory(module, dataModelProvider, modelUpdateListenerProvider, hearingAidSettingsProvider, hearingAidControllerProvider, connectionListenerProvider, haDeviceManagerProvider, sessionControllerProvider, programChangeListenerProvider, firmwareUpdateProvider, coroutineScopeOwnerProvider, firmwareUpdateCheckerProvider);
  }

  /**
   * Takes resolved instances instead of providers, so a caller holding these objects can build a
   * NameListener directly. They reach createDeviceProgramManager in the order received.
   */
  public static NameListener provideNameListener(NetworkModule module, DataModel dataModel,
      ModelUpdateListener modelUpdateListener, HearingAidSettings hearingAidSettings,
      HearingAidController hearingAidController, ConnectionListener connectionListener,
      HaDeviceManager haDeviceManager, SessionController sessionController,
      ProgramChangeListener programChangeListener, FirmwareUpdateManager firmwareUpdate,
      CoroutineScopeOwner coroutineScopeOwner, FirmwareUpdateChecker firmwareUpdateChecker) {
    // Every collaborator is handed over in one call; how they are connected to one another is
    // decided inside createDeviceProgramManager, not here.
    NameListener nameListener = module.createDeviceProgramManager(dataModel, modelUpdateListener, hearingAidSettings, hearingAidController, connectionListener, haDeviceManager, sessionController, programChangeListener, firmwareUpdate, coroutineScopeOwner, firmwareUpdateChecker);
    // Rejects a null from createDeviceProgramManager with a NullPointerException, so get() does
    // not return null.
    dagger.internal.Preconditions.checkNotNullFromProvides(nameListener);
    return nameListener;
  }

  @Override
  public NameListener get() {
    // The eleven providers are called left to right before the module runs. If any of them throws,
    // the later providers and createDeviceProgramManager are skipped. Nothing is cached, so each
    // call resolves everything and calls createDeviceProgramManager again.
    return provideNameListener(module, dataModelProvider.get(), modelUpdateListenerProvider.get(), hearingAidSettingsProvider.get(), hearingAidControllerProvider.get(), connectionListenerProvider.get(), haDeviceManagerProvider.get(), sessionControllerProvider.get(), programChangeListenerProvider.get(), firmwareUpdateProvider.get(), coroutineScopeOwnerProvider.get(), firmwareUpdateCheckerProvider.get());
  }
}

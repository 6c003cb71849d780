/*
 * Supplies a DeviceListener by gathering nineteen dependencies from providers and passing them,
 * with the NetworkModule, to createDeviceInitializer. Among its inputs are NameListener,
 * ConnectionListener and HearingAidController, the types that NameListenerProviderFactory,
 * ConnectionListenerProviderFactory and HearingAidControllerProviderFactory in this package
 * produce. The rest cover state callbacks, data and program storage, device management, session
 * control, mode detection, byte data, coroutine scope, brand configuration, a toggle, stack
 * selection and firmware update checks. Control runs from get() through every provider in turn,
 * then into the static provideDeviceListener, which makes the single module call and rejects a
 * null result.
 */
package com.dornevia.android.sdk.di.internal.factories;

import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import dagger.internal.Factory;
import java.util.ArrayList;
import javax.inject.Provider;

public final class DeviceListenerProviderFactory implements Factory<DeviceListener> {
  private final NetworkModule module;

  private final Provider<NameListener> nameListenerProvider;

  /**
   * Requested here directly, although the NameListener built by NameListenerProviderFactory also
   * takes a ConnectionListener of its own.
   */
  private final Provider<ConnectionListener> connectionListenerProvider;

  private final Provider<StateCallback> stateCallbackProvider;

  private final Provider<HearingAidController> hearingAidControllerProvider;

  private final Provider<DataModel> dataModelProvider;

  private final Provider<ModeRegistry> modeRegistryProvider;

  private final Provider<ProgramStore> programStoreProvider;

  private final Provider<HaDeviceManager> haDeviceManagerProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<ModeResolver> modeResolverProvider;

  private final Provider<ByteDataListener> byteDataListenerProvider;

  private final Provider<ResultCallback> resultCallbackProvider;

  private final Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider;

  /**
   * The int array is forwarded as the exact reference the provider returns. Nothing here copies it
   * or checks its length, so an empty or shared array reaches createDeviceInitializer unchanged.
   */
  private final Provider<int[]> intsProvider;

  /**
   * Declared as the concrete ArrayList rather than List, so the binding behind it must have
   * exactly the type ArrayList<HaBrandConfiguration>. Like the array, the list is passed on
   * without copying.
   */
  private final Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider;

  private final Provider<Toggle> toggleProvider;

  private final Provider<StackSelector> stackSelectorProvider;

  private final Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;

  /**
   * Only stores the twenty constructor arguments; no provider is called here, so creating the
   * factory resolves nothing until get() runs.
   */
  public DeviceListenerProviderFactory(NetworkModule module,
      Provider<NameListener> nameListenerProvider,
      Provider<ConnectionListener> connectionListenerProvider,
      Provider<StateCallback> stateCallbackProvider,
      Provider<HearingAidController> hearingAidControllerProvider,
      Provider<DataModel> dataModelProvider,
      Provider<ModeRegistry> modeRegistryProvider,
      Provider<ProgramStore> programStoreProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<ModeResolver> modeResolverProvider,
      Provider<ByteDataListener> byteDataListenerProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<int[]> intsProvider,
      Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider,
      Provider<Toggle> toggleProvider, Provider<StackSelector> stackSelectorProvider,
      Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
    this.module = module;
    this.nameListenerProvider = nameListenerProvider;
    this.connectionListenerProvider = connectionListenerProvider;
    this.stateCallbackProvider = stateCallbackProvider;
    this.hearingAidControllerProvider = hearingAidControllerProvider;
    this.dataModelProvider = dataModelProvider;
    this.modeRegistryProvider = modeRegistryProvider;
    this.programStoreProvider = programStoreProvider;
    this.haDeviceManagerProvider = haDeviceManagerProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.modeResolverProvider = modeResolverProvider;
    this.byteDataListenerProvider = byteDataListenerProvider;
    this.resultCallbackProvider = resultCallbackProvider;
    this.coroutineScopeOwnerProvider = coroutineScopeOwnerProvider;
    this.intsProvider = intsProvider;
    this.brandConfigurationsProvider = brandConfigurationsProvider;
    this.toggleProvider = toggleProvider;
    this.stackSelectorProvider = stackSelectorProvider;
    this.firmwareUpdateCheckerProvider = firmwareUpdateCheckerProvider;
  }

  /**
   * Static counterpart of the constructor; it forwards its twenty arguments unchanged and in the
   * same order.
   */
  public static DeviceListenerProviderFactory create(NetworkModule module,
      Provider<NameListener> nameListenerProvider,
      Provider<ConnectionListener> connectionListenerProvider,
      Provider<StateCallback> stateCallbackProvider,
      Provider<HearingAidController> hearingAidControllerProvider,
      Provider<DataModel> dataModelProvider, Provider<ModeRegistry> modeRegistryProvider,
      Provider<ProgramStore> programStoreProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<ModeResolver> modeResolverProvider,
      Provider<ByteDataListener> byteDataListenerProvider,
      Provider<ResultCallback> resultCallbackProvider,
      Provider<CoroutineScopeOwner> coroutineScopeOwnerProvider, Provider<int[]> intsProvider,
      Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider,
      Provider<Toggle> toggleProvider, Provider<StackSelector> stackSelectorProvider,
      Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider) {
    return new DeviceListenerProviderFactory(module, nameListenerProvider, connectionListenerProvider, stateCallbackProvider, hearingAidControllerProvider, dataModelProvider, modeRegistryProvider, programStoreProvider, haDeviceManagerProvider, deviceRepositoryProvider, sessionControllerProvider, modeResolverProvider, byteDataListenerProvider, resultCallbackProvider, coroutineScopeOwnerProvider, intsProvider, brandConfigurationsProvider, toggleProvider, stackSelectorProvider, firmwareUpdateCheckerProvider);
  }

  /**
   * Takes resolved instances instead of providers, so a DeviceListener can be built from objects a
   * caller already holds. The parameter order is the order in which they reach
   * createDeviceInitializer.
   */
  public static DeviceListener provideDeviceListener(NetworkModule module,
      NameListener nameListener, ConnectionListener connectionListener,
      StateCallback stateCallback, HearingAidController hearingAidController,
      DataModel dataModel, ModeRegistry modeRegistry, ProgramStore programStore,
      HaDeviceManager haDeviceManager, DeviceRepository deviceRepository,
      SessionController sessionController, ModeResolver modeResolver,
      ByteDataListener byteDataListener, ResultCallback resultCallback,
      CoroutineScopeOwner coroutineScopeOwner, int[] ints,
      ArrayList<HaBrandConfiguration> brandConfigurations, Toggle toggle,
      StackSelector stackSelector, FirmwareUpdateChecker firmwareUpdateChecker) {
    // The NetworkModule method receives every dependency at once. Any wiring between them, such as
    // registering the listeners with each other, happens inside createDeviceInitializer rather
    // than in this class.
    DeviceListener deviceListener = module.createDeviceInitializer(nameListener, connectionListener, stateCallback, hearingAidController, dataModel, modeRegistry, programStore, haDeviceManager, deviceRepository, sessionController, modeResolver, byteDataListener, resultCallback, coroutineScopeOwner, ints, brandConfigurations, toggle, stackSelector, firmwareUpdateChecker);
    // Rejects a null from createDeviceInitializer with a NullPointerException, so get() does not
    // return null.
    dagger.internal.Preconditions.checkNotNullFromProvides(deviceListener);
    return deviceListener;
  }

  @Override
  public DeviceListener get() {
    // All nineteen providers are called in field order before createDeviceInitializer runs. If one
    // of them throws, the later ones are skipped and the module is not reached. Because the result
    // is not kept, every call repeats the whole resolution.
    return provideDeviceListener(module, nameListenerProvider.get(), connectionListenerProvider.get(), stateCallbackProvider.get(), hearingAidControllerProvider.get(), dataModelProvider.get(), modeRegistryProvider.get(), programStoreProvider.get(), haDeviceManagerProvider.get(), deviceRepositoryProvider.get(), sessionControllerProvider.get(), modeResolverProvider.get(), byteDataListenerProvider.get(), resultCallbackProvider.get(), coroutineScopeOwnerProvider.get(), intsProvider.get(), brandConfigurationsProvider.get(), toggleProvider.get(), stackSelectorProvider.get(), firmwareUpdateCheckerProvider.get());
  }
}

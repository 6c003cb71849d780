/*
 * Assembles the DeviceListener binding, the widest one shown, from eighteen dependencies. These
 * include listeners, repositories and stores, a firmware mode registry and resolver, a coroutine
 * scope owner, a list of brand configurations and a toggle. The constructor and create only keep
 * the providers. get() asks each provider for a value, passes all eighteen in a fixed order to
 * SdkModule.provideSession, and rejects a null result. Several inputs share types built by other
 * factories here: StateCallback from RepositoryFactory, ByteDataListener from TaskCacheFactory and
 * HaDeviceManager from DescriptorFactory. Nothing is cached, so each get() repeats all eighteen
 * lookups.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.ble.session.SessionController;
import java.util.ArrayList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class is used for instantiating a DeviceListener via SdkModule. It is
 * used for creating objects of type DeviceListener from providers of all its dependencies.
 */

public final class SessionFactory implements Factory<DeviceListener> {

  private final SdkModule module;

  private final Provider<NameListener> stateProvider;

  private final Provider<ConnectionListener> listenerProvider;

  private final Provider<StateCallback> bindingProvider;

  private final Provider<HearingAidController> configProvider;

  private final Provider<DataModel> repositoryProvider;

  private final Provider<ModeRegistry> firmwareProvider;

  private final Provider<ProgramStore> settingsProvider;

  private final Provider<HaDeviceManager> modelProvider;

  private final Provider<DeviceRepository> clientProvider;

  private final Provider<SessionController> filterProvider;

  private final Provider<ModeResolver> updaterProvider;

  private final Provider<ByteDataListener> managerProvider;

  private final Provider<ResultCallback> handlerProvider;

  private final Provider<CoroutineScopeOwner> analyticsProvider;

  /**
   * Provides an ArrayList of brand configurations. This class neither copies nor inspects the
   * list; it hands the reference on as is.
   */
  private final Provider<ArrayList<HaBrandConfiguration>> devicesProvider;

  private final Provider<Toggle> contextProvider;

  private final Provider<StackSelector> bridgeProvider;

  private final Provider<FirmwareUpdateChecker> holderProvider;

  /**
   * All eighteen dependency types are distinct, so the compiler rejects any two providers passed
   * in swapped positions.
   */
  public SessionFactory(
      SdkModule module,
      Provider<NameListener> stateProvider,
      Provider<ConnectionListener> listenerProvider,
      Provider<StateCallback> bindingProvider,
      Provider<HearingAidController> configProvider,
      Provider<DataModel> repositoryProvider,
      Provider<ModeRegistry> firmwareProvider,
      Provider<ProgramStore> settingsProvider,
      Provider<HaDeviceManager> modelProvider,
      Provider<DeviceRepository> clientProvider,
      Provider<SessionController> filterProvider,
      Provider<ModeResolver> updaterProvider,
      Provider<ByteDataListener> managerProvider,
      Provider<ResultCallback> handlerProvider,
      Provider<CoroutineScopeOwner> analyticsProvider,
      Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
      Provider<Toggle> contextProvider,
      Provider<StackSelector> bridgeProvider,
      Provider<FirmwareUpdateChecker> holderProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.listenerProvider = listenerProvider;
    this.bindingProvider = bindingProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.firmwareProvider = firmwareProvider;
    this.settingsProvider = settingsProvider;
    this.modelProvider = modelProvider;
    this.clientProvider = clientProvider;
    this.filterProvider = filterProvider;
    this.updaterProvider = updaterProvider;
    this.managerProvider = managerProvider;
    this.handlerProvider = handlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.devicesProvider = devicesProvider;
    this.contextProvider = contextProvider;
    this.bridgeProvider = bridgeProvider;
    this.holderProvider = holderProvider;
  }

  public static SessionFactory create(
      SdkModule module,
      Provider<NameListener> stateProvider,
      Provider<ConnectionListener> listenerProvider,
      Provider<StateCallback> bindingProvider,
      Provider<HearingAidController> configProvider,
      Provider<DataModel> repositoryProvider,
      Provider<ModeRegistry> firmwareProvider,
      Provider<ProgramStore> settingsProvider,
      Provider<HaDeviceManager> modelProvider,
      Provider<DeviceRepository> clientProvider,
      Provider<SessionController> filterProvider,
      Provider<ModeResolver> updaterProvider,
      Provider<ByteDataListener> managerProvider,
      Provider<ResultCallback> handlerProvider,
      Provider<CoroutineScopeOwner> analyticsProvider,
      Provider<ArrayList<HaBrandConfiguration>> devicesProvider,
      Provider<Toggle> contextProvider,
      Provider<StackSelector> bridgeProvider,
      Provider<FirmwareUpdateChecker> holderProvider) {
    return new SessionFactory(
        module,
        stateProvider,
        listenerProvider,
        bindingProvider,
        configProvider,
        repositoryProvider,
        firmwareProvider,
        settingsProvider,
        modelProvider,
        clientProvider,
        filterProvider,
        updaterProvider,
        managerProvider,
        handlerProvider,
        analyticsProvider,
        devicesProvider,
        contextProvider,
        bridgeProvider,
        holderProvider);
  }

  /**
   * Parameter names do not follow their types; for example, scanner is the ConnectionListener,
   * writer is the brand configuration list and interval is the StackSelector. Only position
   * matters.
   */
  public static DeviceListener provideSession(
      SdkModule instance,
      NameListener listener,
      ConnectionListener scanner,
      StateCallback filter,
      HearingAidController controller,
      DataModel client,
      ModeRegistry reset,
      ProgramStore model,
      HaDeviceManager configurations,
      DeviceRepository analytics,
      SessionController updater,
      ModeResolver provider,
      ByteDataListener calculator,
      ResultCallback extension,
      CoroutineScopeOwner adapter,
      ArrayList<HaBrandConfiguration> writer,
      Toggle provider1,
      StackSelector interval,
      FirmwareUpdateChecker firmwareUpdateManager) {
    // Arguments reach the module in this method's parameter order, which also matches the field
    // order that get() uses.
    DeviceListener session =
        instance.provideSession(listener, scanner, filter, controller, client, reset, model,
                                configurations, analytics, updater, provider, calculator, extension,
                                adapter, writer, provider1, interval, firmwareUpdateManager);
    // Throws NullPointerException if provideSession returned null.
    Preconditions.checkNotNullFromProvides(session);
    return session;
  }

  @Override
  public DeviceListener get() {
    // Each of the eighteen providers is called once per get(), left to right. An exception from
    // one stops the later lookups and skips the module call.
    return provideSession(module, stateProvider.get(), listenerProvider.get(), bindingProvider.get(),
                          configProvider.get(), repositoryProvider.get(), firmwareProvider.get(),
                          settingsProvider.get(), modelProvider.get(), clientProvider.get(),
                          filterProvider.get(), updaterProvider.get(), managerProvider.get(),
                          handlerProvider.get(), analyticsProvider.get(), devicesProvider.get(),
                          contextProvider.get(), bridgeProvider.get(), holderProvider.get());
  }
}

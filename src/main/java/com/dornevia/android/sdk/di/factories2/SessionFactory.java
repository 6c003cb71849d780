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
import d.c.c_2;
import d.c.f_2;
import e.a.a;

/**
 * This class is used for instantiating a DeviceListener via SdkModule. It is
 * used for creating objects of type DeviceListener from providers of all its dependencies.
 */

public final class SessionFactory implements c_2<DeviceListener> {

  /**
   * SdkModule whose provideSession builds the listener; the same module is used on every get() for
   * this factory's lifetime.
   */
  private final SdkModule module;

  /**
   * Providers are stored unresolved, and none is asked for a value until get() runs. Field names
   * do not describe the types they supply, so go by the type argument.
   */
  private final a<NameListener> stateProvider;

  private final a<ConnectionListener> listenerProvider;

  private final a<StateCallback> bindingProvider;

  private final a<HearingAidController> configProvider;

  private final a<DataModel> repositoryProvider;

  private final a<ModeRegistry> firmwareProvider;

  private final a<ProgramStore> settingsProvider;

  private final a<HaDeviceManager> modelProvider;

  private final a<DeviceRepository> clientProvider;

  private final a<SessionController> filterProvider;

  private final a<ModeResolver> updaterProvider;

  private final a<ByteDataListener> managerProvider;

  private final a<ResultCallback> handlerProvider;

  private final a<CoroutineScopeOwner> analyticsProvider;

  private final a<ArrayList<HaBrandConfiguration>> devicesProvider;

  private final a<Toggle> contextProvider;

  private final a<StackSelector> bridgeProvider;

  private final a<FirmwareUpdateChecker> holderProvider;

  /**
   * Only assigns fields. A null provider is not rejected here; it fails with a
   * NullPointerException the first time get() calls it.
   */
  public SessionFactory(
      SdkModule module,
      a<NameListener> stateProvider,
      a<ConnectionListener> listenerProvider,
      a<StateCallback> bindingProvider,
      a<HearingAidController> configProvider,
      a<DataModel> repositoryProvider,
      a<ModeRegistry> firmwareProvider,
      a<ProgramStore> settingsProvider,
      a<HaDeviceManager> modelProvider,
      a<DeviceRepository> clientProvider,
      a<SessionController> filterProvider,
      a<ModeResolver> updaterProvider,
      a<ByteDataListener> managerProvider,
      a<ResultCallback> handlerProvider,
      a<CoroutineScopeOwner> analyticsProvider,
      a<ArrayList<HaBrandConfiguration>> devicesProvider,
      a<Toggle> contextProvider,
      a<StackSelector> bridgeProvider,
      a<FirmwareUpdateChecker> holderProvider) {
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

  /**
   * Static entry point taking the same arguments, in the same order, as the constructor.
   */
  public static SessionFactory create(
      SdkModule module,
      a<NameListener> stateProvider,
      a<ConnectionListener> listenerProvider,
      a<StateCallback> bindingProvider,
      a<HearingAidController> configProvider,
      a<DataModel> repositoryProvider,
      a<ModeRegistry> firmwareProvider,
      a<ProgramStore> settingsProvider,
      a<HaDeviceManager> modelProvider,
      a<DeviceRepository> clientProvider,
      a<SessionController> filterProvider,
      a<ModeResolver> updaterProvider,
      a<ByteDataListener> managerProvider,
      a<ResultCallback> handlerProvider,
      a<CoroutineScopeOwner> analyticsProvider,
      a<ArrayList<HaBrandConfiguration>> devicesProvider,
      a<Toggle> contextProvider,
      a<StackSelector> bridgeProvider,
      a<FirmwareUpdateChecker> holderProvider) {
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
   * Static, so a caller that already holds resolved values can build the listener without a
   * factory. Values are matched to SdkModule.provideSession by position; names such as scanner or
   * writer do not describe them.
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
    DeviceListener session =
        instance.provideSession(listener, scanner, filter, controller, client, reset, model,
                                configurations, analytics, updater, provider, calculator, extension,
                                adapter, writer, provider1, interval, firmwareUpdateManager);
    // Both this path and get() pass the result to f_2.c before returning it.
    f_2.c(session);
    return session;
  }

  /**
   * Every call asks all eighteen providers again, left to right in argument order, and then calls
   * the module. Whether the same listener comes back each time is up to the module.
   */
  @Override
  public DeviceListener get() {
    return provideSession(module, stateProvider.get(), listenerProvider.get(), bindingProvider.get(),
                          configProvider.get(), repositoryProvider.get(), firmwareProvider.get(),
                          settingsProvider.get(), modelProvider.get(), clientProvider.get(),
                          filterProvider.get(), updaterProvider.get(), managerProvider.get(),
                          handlerProvider.get(), analyticsProvider.get(), devicesProvider.get(),
                          contextProvider.get(), bridgeProvider.get(), holderProvider.get());
  }
}

/*
 * Produces a NameListener through SdkComponentFactory.createDeviceInitializer, which takes eleven
 * inputs. They are a DataModel, a ModelUpdateListener, a CoroutineScopeOwner, hearing-aid settings
 * and controller, a ConnectionListener, a HaDeviceManager, a SessionController, a
 * ProgramChangeListener and two firmware objects. The factory only keeps the module and one
 * provider per input until get(), which resolves them left to right and passes them through the
 * static provideStateManager. That method checks the result with an explicit message, so a null
 * from the module surfaces as a NullPointerException naming the non-@Nullable @Provides rule.
 */
package com.dornevia.android.sdk.di.factories;

import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Depends on several types that other factories in this package also consume, such as DataModel,
 * ModelUpdateListener, CoroutineScopeOwner and SessionController. A change to any of those
 * bindings therefore affects this result too.
 */
public final class StateManagerFactory implements Factory<NameListener> {
  private final SdkComponentFactory module;

  private final Provider<DataModel> deviceBusProvider;

  private final Provider<ModelUpdateListener> settingsProvider;

  private final Provider<CoroutineScopeOwner> loggerProvider;

  private final Provider<HearingAidSettings> monitorProvider;

  private final Provider<HearingAidController> taskSchedulerProvider;

  private final Provider<ConnectionListener> connectionControllerProvider;

  private final Provider<HaDeviceManager> programModelProvider;

  private final Provider<SessionController> sensorStoreProvider;

  /**
   * Typed ProgramChangeListener; get() passes its value as the clock argument.
   */
  private final Provider<ProgramChangeListener> clockProvider;

  private final Provider<FirmwareUpdateManager3> firmwareUpdaterProvider;

  /**
   * Typed FirmwareUpdateChecker and passed last, right after the FirmwareUpdateManager3, so both
   * firmware inputs sit at the end of the argument list.
   */
  private final Provider<FirmwareUpdateChecker> audioRouterProvider;

  /**
   * Providers are stored without null checks. A null one fails only at its matching get() call
   * inside get().
   */
  public StateManagerFactory(SdkComponentFactory module, Provider<DataModel> deviceBusProvider,
      Provider<ModelUpdateListener> settingsProvider, Provider<CoroutineScopeOwner> loggerProvider,
      Provider<HearingAidSettings> monitorProvider,
      Provider<HearingAidController> taskSchedulerProvider,
      Provider<ConnectionListener> connectionControllerProvider,
      Provider<HaDeviceManager> programModelProvider, Provider<SessionController> sensorStoreProvider,
      Provider<ProgramChangeListener> clockProvider,
      Provider<FirmwareUpdateManager3> firmwareUpdaterProvider,
      Provider<FirmwareUpdateChecker> audioRouterProvider) {
    this.module = module;
    this.deviceBusProvider = deviceBusProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
    this.monitorProvider = monitorProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.connectionControllerProvider = connectionControllerProvider;
    this.programModelProvider = programModelProvider;
    this.sensorStoreProvider = sensorStoreProvider;
    this.clockProvider = clockProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.audioRouterProvider = audioRouterProvider;
  }

  /**
   * Same parameters in the same order as the constructor; no validation or caching is added.
   */
  public static StateManagerFactory create(SdkComponentFactory module,
      Provider<DataModel> deviceBusProvider, Provider<ModelUpdateListener> settingsProvider,
      Provider<CoroutineScopeOwner> loggerProvider,
      Provider<HearingAidSettings> monitorProvider,
      Provider<HearingAidController> taskSchedulerProvider,
      Provider<ConnectionListener> connectionControllerProvider,
      Provider<HaDeviceManager> programModelProvider, Provider<SessionController> sensorStoreProvider,
      Provider<ProgramChangeListener> clockProvider,
      Provider<FirmwareUpdateManager3> firmwareUpdaterProvider,
      Provider<FirmwareUpdateChecker> audioRouterProvider) {
    return new StateManagerFactory(module, deviceBusProvider, settingsProvider, loggerProvider, monitorProvider, taskSchedulerProvider, connectionControllerProvider, programModelProvider, sensorStoreProvider, clockProvider, firmwareUpdaterProvider, audioRouterProvider);
  }

  /**
   * Usable without providers when a caller has the eleven values in hand. Each is forwarded
   * unchanged and in place to createDeviceInitializer.
   */
  public static NameListener provideStateManager(SdkComponentFactory instance,
      DataModel bus, ModelUpdateListener preferences, CoroutineScopeOwner logHelper,
      HearingAidSettings hearingAidSettings, HearingAidController taskScheduler,
      ConnectionListener connectionController, HaDeviceManager programModel, SessionController sensorStore,
      ProgramChangeListener clock, FirmwareUpdateManager3 firmwareUpdater,
      FirmwareUpdateChecker audioRouter) {
    NameListener result = instance.createDeviceInitializer(bus, preferences, logHelper, hearingAidSettings, taskScheduler, connectionController, programModel, sensorStore, clock, firmwareUpdater, audioRouter);
    // The message matches what checkNotNullFromProvides reports, so a null here reads the same as
    // in the ServiceModule factories.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public NameListener get() {
    // Each call resolves all eleven providers again, DataModel first and FirmwareUpdateChecker
    // last. An exception from any one stops the rest and skips createDeviceInitializer.
    return provideStateManager(module, deviceBusProvider.get(), settingsProvider.get(), loggerProvider.get(), monitorProvider.get(), taskSchedulerProvider.get(), connectionControllerProvider.get(), programModelProvider.get(), sensorStoreProvider.get(), clockProvider.get(), firmwareUpdaterProvider.get(), audioRouterProvider.get());
  }
}

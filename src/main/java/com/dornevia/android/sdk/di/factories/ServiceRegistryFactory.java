/*
 * Builds the HearingAidManagerApi by feeding eighteen dependencies into
 * SdkComponentFactory.createDeviceService, from an Android Context and a list of
 * BleConnectionListener objects to SDK configuration, environment and an ErrorHandler. The factory
 * stores the module and one provider per dependency and does nothing until get(). Then every
 * provider is resolved left to right in parameter order, and the static provideServiceRegistry
 * passes the values through unchanged and checks the result before returning it. Several of these
 * types, such as ConnectionListener, AudioStateManager and DataModel, also appear as products or
 * inputs of the neighboring factories, so a change to one of those bindings reaches this object as
 * well.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;

import com.dornevia.android.sdk.ErrorHandler;
import com.dornevia.android.sdk.SdkConfig;
import com.dornevia.android.sdk.SdkEnvironment;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ManagerBase;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager3;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;

/**
 * Its get() has the largest fan-out in this package. A failure in any one of the eighteen
 * providers prevents the whole manager from being built.
 */
public final class ServiceRegistryFactory implements Factory<HearingAidManagerApi> {
  private final SdkComponentFactory module;

  private final Provider<Context> contextProvider;

  /**
   * The listener collection is bound as a concrete ArrayList, so its binding must supply exactly
   * that type, not just any List.
   */
  private final Provider<ArrayList<BleConnectionListener>> connectionListProvider;

  private final Provider<HearingAidController> taskSchedulerProvider;

  /**
   * Typed HearingAidSettings; get() hands its value to the hearingAidSettings parameter.
   */
  private final Provider<HearingAidSettings> monitorProvider;

  private final Provider<ConnectionListener> controllerProvider;

  /**
   * Typed AudioStateManager. Its value reaches createDeviceService as the deviceSession argument,
   * while the DeviceSession type comes from deviceManagerProvider.
   */
  private final Provider<AudioStateManager> deviceSessionProvider;

  private final Provider<DeviceSession> deviceManagerProvider;

  private final Provider<FirmwareUpdateManager3> firmwareUpdaterProvider;

  private final Provider<DataModel> deviceBusProvider;

  private final Provider<HaDeviceManager> programModelProvider;

  private final Provider<ModeResolver> updateCheckerProvider;

  private final Provider<SoundMixerCalculator.SoundMixerCalculatorPool> signalFilterProvider;

  private final Provider<DeviceRepository> configLoaderProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  private final Provider<SessionController> sensorStoreProvider;

  private final Provider<SdkEnvironment> sdkEnvironmentProvider;

  private final Provider<ManagerBase> hearingProfileProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * No provider is checked for null here. A missing one only shows up as a NullPointerException
   * when get() reaches it.
   */
  public ServiceRegistryFactory(SdkComponentFactory module, Provider<Context> contextProvider,
      Provider<ArrayList<BleConnectionListener>> connectionListProvider,
      Provider<HearingAidController> taskSchedulerProvider,
      Provider<HearingAidSettings> monitorProvider,
      Provider<ConnectionListener> controllerProvider,
      Provider<AudioStateManager> deviceSessionProvider,
      Provider<DeviceSession> deviceManagerProvider,
      Provider<FirmwareUpdateManager3> firmwareUpdaterProvider,
      Provider<DataModel> deviceBusProvider, Provider<HaDeviceManager> programModelProvider,
      Provider<ModeResolver> updateCheckerProvider,
      Provider<SoundMixerCalculator.SoundMixerCalculatorPool> signalFilterProvider,
      Provider<DeviceRepository> configLoaderProvider, Provider<SdkConfig> sdkConfigProvider,
      Provider<SessionController> sensorStoreProvider,
      Provider<SdkEnvironment> sdkEnvironmentProvider,
      Provider<ManagerBase> hearingProfileProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.connectionListProvider = connectionListProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.monitorProvider = monitorProvider;
    this.controllerProvider = controllerProvider;
    this.deviceSessionProvider = deviceSessionProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.deviceBusProvider = deviceBusProvider;
    this.programModelProvider = programModelProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.signalFilterProvider = signalFilterProvider;
    this.configLoaderProvider = configLoaderProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.sensorStoreProvider = sensorStoreProvider;
    this.sdkEnvironmentProvider = sdkEnvironmentProvider;
    this.hearingProfileProvider = hearingProfileProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Adds nothing over the constructor; the argument list mirrors it exactly.
   */
  public static ServiceRegistryFactory create(SdkComponentFactory module,
      Provider<Context> contextProvider,
      Provider<ArrayList<BleConnectionListener>> connectionListProvider,
      Provider<HearingAidController> taskSchedulerProvider,
      Provider<HearingAidSettings> monitorProvider,
      Provider<ConnectionListener> controllerProvider,
      Provider<AudioStateManager> deviceSessionProvider,
      Provider<DeviceSession> deviceManagerProvider,
      Provider<FirmwareUpdateManager3> firmwareUpdaterProvider,
      Provider<DataModel> deviceBusProvider, Provider<HaDeviceManager> programModelProvider,
      Provider<ModeResolver> updateCheckerProvider,
      Provider<SoundMixerCalculator.SoundMixerCalculatorPool> signalFilterProvider,
      Provider<DeviceRepository> configLoaderProvider, Provider<SdkConfig> sdkConfigProvider,
      Provider<SessionController> sensorStoreProvider,
      Provider<SdkEnvironment> sdkEnvironmentProvider,
      Provider<ManagerBase> hearingProfileProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new ServiceRegistryFactory(module, contextProvider, connectionListProvider, taskSchedulerProvider, monitorProvider, controllerProvider, deviceSessionProvider, deviceManagerProvider, firmwareUpdaterProvider, deviceBusProvider, programModelProvider, updateCheckerProvider, signalFilterProvider, configLoaderProvider, sdkConfigProvider, sensorStoreProvider, sdkEnvironmentProvider, hearingProfileProvider, errorHandlerProvider);
  }

  /**
   * Static, so callers holding ready instances can build the manager without any providers. Every
   * argument is forwarded in the same position to createDeviceService.
   */
  public static HearingAidManagerApi provideServiceRegistry(SdkComponentFactory instance,
      Context contextWrapper, ArrayList<BleConnectionListener> connectionList,
      HearingAidController taskScheduler, HearingAidSettings hearingAidSettings,
      ConnectionListener controller, AudioStateManager deviceSession, DeviceSession deviceManager,
      FirmwareUpdateManager3 firmwareUpdater, DataModel bus, HaDeviceManager programModel,
      ModeResolver updateChecker, SoundMixerCalculator.SoundMixerCalculatorPool signalFilter,
      DeviceRepository configLoader, SdkConfig sdkConfig, SessionController sensorStore,
      SdkEnvironment sdkEnvironment, ManagerBase hearingProfile, ErrorHandler errorHandler) {
    HearingAidManagerApi result = instance.createDeviceService(contextWrapper, connectionList, taskScheduler, hearingAidSettings, controller, deviceSession, deviceManager, firmwareUpdater, bus, programModel, updateChecker, signalFilter, configLoader, sdkConfig, sensorStore, sdkEnvironment, hearingProfile, errorHandler);
    Preconditions.c(result);
    // The value returned is exactly what createDeviceService produced; nothing is wrapped or
    // cached here.
    return result;
  }

  @Override
  public HearingAidManagerApi get() {
    // Providers are asked in declaration order, Context first and ErrorHandler last. One that
    // throws stops the sequence, so none after it are consulted and createDeviceService is not
    // called.
    return provideServiceRegistry(module, contextProvider.get(), connectionListProvider.get(), taskSchedulerProvider.get(), monitorProvider.get(), controllerProvider.get(), deviceSessionProvider.get(), deviceManagerProvider.get(), firmwareUpdaterProvider.get(), deviceBusProvider.get(), programModelProvider.get(), updateCheckerProvider.get(), signalFilterProvider.get(), configLoaderProvider.get(), sdkConfigProvider.get(), sensorStoreProvider.get(), sdkEnvironmentProvider.get(), hearingProfileProvider.get(), errorHandlerProvider.get());
  }
}

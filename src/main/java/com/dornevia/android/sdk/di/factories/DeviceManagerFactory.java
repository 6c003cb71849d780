/*
 * Keeps one provider for each input of ServiceModule.createDeviceManager, resolves all of them on
 * every get call, and hands them to the static provide. provide builds the HearingAidManagerApi
 * and turns a null result into a NullPointerException through Dagger's check. The fields, the
 * constructor parameters, the create parameters, the provide parameters and the get arguments all
 * follow one order. Adding or removing an input therefore means editing all five lists in step. No
 * field changes after construction, and the factory keeps no built instance between calls.
 */
package com.dornevia.android.sdk.di.factories;

import android.content.Context;

import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ManagerBase;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.ArrayList;

/**
 * Assembles the HearingAidManagerApi through ServiceModule.createDeviceManager from eighteen
 * dependencies. Several inputs are types built by the other factories here: HearingAidSettings,
 * DataModel, HaDeviceManager, LiveStateHolder and SessionHandler.
 */
public final class DeviceManagerFactory implements Factory<HearingAidManagerApi> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies a whole list of BleConnectionListener objects as a single dependency, typed as the
   * concrete ArrayList.
   */
  private final Provider<ArrayList<BleConnectionListener>> listProvider;

  /**
   * Supplies the HearingAidController passed third to createDeviceManager.
   */
  private final Provider<HearingAidController> stateProvider;

  private final Provider<HearingAidSettings> settingsProvider;

  private final Provider<ConnectionListener> connectionListenerProvider;

  private final Provider<AudioStateManager> audioStateManagerProvider;

  /**
   * Supplies the DeviceSession. The same type is the only input of CoreServiceFactory and is also
   * taken by ConfigFactory and ActivityFactory.
   */
  private final Provider<DeviceSession> deviceSessionProvider;

  private final Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;

  /**
   * Supplies the DataModel, the type DataModelFactory builds from a HaDeviceManager.
   */
  private final Provider<DataModel> dataModelProvider;

  /**
   * Supplies the HaDeviceManager, the type ProfileFactory builds. DataModelFactory takes the same
   * type, so this type reaches createDeviceManager directly here and is also the input type of the
   * DataModel dependency.
   */
  private final Provider<HaDeviceManager> haDeviceManagerProvider;

  private final Provider<ModeResolver> modeResolverProvider;

  /**
   * Supplies the DeviceRepository, a type that PersonalProgramsRepositoryFactory also takes as its
   * last input.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Supplies the LiveStateHolder, the type CoreServiceFactory builds from a DeviceSession.
   */
  private final Provider<LiveStateHolder> liveStateHolderProvider;

  /**
   * Supplies the SessionHandler, the type ConfigFactory builds from a DataModel, a DeviceSession
   * and a map from String to Boolean.
   */
  private final Provider<SessionHandler> sessionHandlerProvider;

  /**
   * Supplies the SessionController from the ble.session package, a different type from the
   * SessionHandler above.
   */
  private final Provider<SessionController> sessionControllerProvider;

  /**
   * Supplies the nested SoundMixerCalculatorPool type, not a SoundMixerCalculator itself.
   */
  private final Provider<SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerCalculatorPoolProvider;

  private final Provider<ManagerBase> managerBaseProvider;

  private final Provider<Toggle> toggleProvider;

  /**
   * Stores the eighteen providers without calling get on any of them, so no dependency is built
   * until get runs.
   */
  public DeviceManagerFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<ArrayList<BleConnectionListener>> listProvider,
      Provider<HearingAidController> stateProvider,
      Provider<HearingAidSettings> settingsProvider,
      Provider<ConnectionListener> connectionListenerProvider,
      Provider<AudioStateManager> audioStateManagerProvider,
      Provider<DeviceSession> deviceSessionProvider,
      Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider,
      Provider<DataModel> dataModelProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<ModeResolver> modeResolverProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LiveStateHolder> liveStateHolderProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerCalculatorPoolProvider,
      Provider<ManagerBase> managerBaseProvider,
      Provider<Toggle> toggleProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.listProvider = listProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.connectionListenerProvider = connectionListenerProvider;
    this.audioStateManagerProvider = audioStateManagerProvider;
    this.deviceSessionProvider = deviceSessionProvider;
    this.firmwareUpdateManagerProvider = firmwareUpdateManagerProvider;
    this.dataModelProvider = dataModelProvider;
    this.haDeviceManagerProvider = haDeviceManagerProvider;
    this.modeResolverProvider = modeResolverProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.liveStateHolderProvider = liveStateHolderProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.soundMixerCalculatorPoolProvider = soundMixerCalculatorPoolProvider;
    this.managerBaseProvider = managerBaseProvider;
    this.toggleProvider = toggleProvider;
  }

  /**
   * Only forwards to the constructor, in the same argument order.
   */
  public static DeviceManagerFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<ArrayList<BleConnectionListener>> listProvider,
      Provider<HearingAidController> stateProvider,
      Provider<HearingAidSettings> settingsProvider,
      Provider<ConnectionListener> connectionListenerProvider,
      Provider<AudioStateManager> audioStateManagerProvider,
      Provider<DeviceSession> deviceSessionProvider,
      Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider,
      Provider<DataModel> dataModelProvider,
      Provider<HaDeviceManager> haDeviceManagerProvider,
      Provider<ModeResolver> modeResolverProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<LiveStateHolder> liveStateHolderProvider,
      Provider<SessionHandler> sessionHandlerProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerCalculatorPoolProvider,
      Provider<ManagerBase> managerBaseProvider,
      Provider<Toggle> toggleProvider) {
    return new DeviceManagerFactory(
        module,
        contextProvider,
        listProvider,
        stateProvider,
        settingsProvider,
        connectionListenerProvider,
        audioStateManagerProvider,
        deviceSessionProvider,
        firmwareUpdateManagerProvider,
        dataModelProvider,
        haDeviceManagerProvider,
        modeResolverProvider,
        deviceRepositoryProvider,
        liveStateHolderProvider,
        sessionHandlerProvider,
        sessionControllerProvider,
        soundMixerCalculatorPoolProvider,
        managerBaseProvider,
        toggleProvider);
  }

  /**
   * Static, so code that already holds the eighteen values can build the manager without
   * providers. Every parameter type differs, so passing two arguments in the wrong order fails to
   * compile instead of routing a dependency to the wrong place.
   */
  public static HearingAidManagerApi provide(
      ServiceModule instance,
      Context context,
      ArrayList<BleConnectionListener> list,
      HearingAidController state,
      HearingAidSettings settings,
      ConnectionListener connectionListener,
      AudioStateManager audioStateManager,
      DeviceSession deviceSession,
      FirmwareUpdateManager firmwareUpdateManager,
      DataModel dataModel,
      HaDeviceManager haDeviceManager,
      ModeResolver modeResolver,
      DeviceRepository deviceRepository,
      LiveStateHolder liveStateHolder,
      SessionHandler sessionHandler,
      SessionController sessionController,
      SoundMixerCalculator.SoundMixerCalculatorPool soundMixerCalculatorPool,
      ManagerBase managerBase,
      Toggle toggle) {
    HearingAidManagerApi result =
        instance.createDeviceManager(
            context,
            list,
            state,
            settings,
            connectionListener,
            audioStateManager,
            deviceSession,
            firmwareUpdateManager,
            dataModel,
            haDeviceManager,
            modeResolver,
            deviceRepository,
            liveStateHolder,
            sessionHandler,
            sessionController,
            soundMixerCalculatorPool,
            managerBase,
            toggle);
    // Dagger's check throws a NullPointerException if createDeviceManager returned null, so
    // provide never returns null.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  /**
   * Java evaluates these eighteen provider calls left to right, so dependencies resolve in field
   * order. If one provider throws, the later providers and createDeviceManager are never reached.
   * Each call builds again through the module, because this factory caches nothing.
   */
  @Override
  public HearingAidManagerApi get() {
    return provide(
        module,
        contextProvider.get(),
        listProvider.get(),
        stateProvider.get(),
        settingsProvider.get(),
        connectionListenerProvider.get(),
        audioStateManagerProvider.get(),
        deviceSessionProvider.get(),
        firmwareUpdateManagerProvider.get(),
        dataModelProvider.get(),
        haDeviceManagerProvider.get(),
        modeResolverProvider.get(),
        deviceRepositoryProvider.get(),
        liveStateHolderProvider.get(),
        sessionHandlerProvider.get(),
        sessionControllerProvider.get(),
        soundMixerCalculatorPoolProvider.get(),
        managerBaseProvider.get(),
        toggleProvider.get());
  }
}

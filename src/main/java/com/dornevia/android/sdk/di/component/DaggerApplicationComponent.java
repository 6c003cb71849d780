/*
 * Wires the SDK's object graph in the shape of a Dagger component. The application level turns the
 * getters of a DorneviaSdkBuilderComponent into providers and caches the databases, preferences
 * and common helpers once. Two nested graphs, SdkComponentImpl and AppComponentApiImpl, build the
 * Bluetooth session, program store, firmware update chain and device service on top of those.
 * Every graph stores Provider fields whose lambdas call module factories with the get() results of
 * other providers, so nothing is built until a getter or an inject or register method pulls on it.
 * Each nested graph also builds its own DemoGraph from its own BleManager provider, and hands that
 * graph's services to a DemoModeService in registerBuilder.
 */
package com.dornevia.android.sdk.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dornevia.android.sdk.BuilderInjector;
import com.dornevia.android.sdk.ComponentBuilderFactory;
import com.dornevia.android.sdk.ComponentInjector;
import com.dornevia.android.sdk.DemoModeController;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.LiveStateHolder;
import com.dornevia.android.sdk.ModuleBuilderFactory;
import com.dornevia.android.sdk.ModuleInjector;
import com.dornevia.android.sdk.SessionHandler;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.GattRequest;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.RequestQueue;
import com.dornevia.android.sdk.ble.characteristics.VolumeController;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl;
import com.dornevia.android.sdk.ble.emulator.GattDelegateFactory;
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;
import com.dornevia.android.sdk.ble.gatt.BleResponseHandler;
import com.dornevia.android.sdk.ble.gatt.DebouncedRequestTracker;
import com.dornevia.android.sdk.ble.gatt.ResponseHandlerFactory;
import com.dornevia.android.sdk.ble.gatt.ServiceHandler;
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser;
import com.dornevia.android.sdk.ble.providers.StackSelector;
import com.dornevia.android.sdk.ble.request.GattOperation;
import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser;
import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser;
import com.dornevia.android.sdk.ble.session.BroadcastNotifier;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.ble2.BleManager;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.ble2.ScanResultCallback;
import com.dornevia.android.sdk.connection.factory.storage.BondReceiverFactory;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingStore;
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback;
import com.dornevia.android.sdk.core.pairing.factory.PairingScanner;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.ContextProviderFactory;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ManagerBase;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.device.RequestSet;
import com.dornevia.android.sdk.device.SingletonProvider;
import com.dornevia.android.sdk.device.StringEventListener;
import com.dornevia.android.sdk.device.receiver.AudioStateManager;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.di.factories.BleModule;
import com.dornevia.android.sdk.di.factories.SdkComponentFactory;
import com.dornevia.android.sdk.di.factories.ServiceModule;
import com.dornevia.android.sdk.di.factories2.PairingDatabaseModule;
import com.dornevia.android.sdk.di.factories2.PairingScanModule;
import com.dornevia.android.sdk.di.factories2.SharedPreferencesModule;
import com.dornevia.android.sdk.di.factory.DatabaseModule;
import com.dornevia.android.sdk.di.factory.FirmwareUpdateModule;
import com.dornevia.android.sdk.di.module.CommonModule;
import com.dornevia.android.sdk.di.module.PersonalProgramModule;
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDao;
import com.dornevia.android.sdk.hearigaids.ble.pairing.db.InAppPairingDatabase;
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase;
import com.dornevia.android.sdk.mixer.SoundMixerCalculator;
import com.dornevia.android.sdk.mixer.SoundMixerPoolProvider;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStageFactory;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.DefaultFirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdaterProvider;
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry;
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver;
import com.dornevia.android.sdk.pafirmwareupdate.factory.OtaResponseParser;
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper;
import com.dornevia.android.sdk.firmware.FirmwareObserver;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * ApplicationComponent as Dagger writes it: every AppScope binding is held once behind a
 * DoubleCheck, created on first use. Three service graphs hang off it:
 * the SdkComponent built around the ServiceModule that ConfigHolder gives (emulated Bluetooth),
 * the mission graph behind personalProgramDependencies (the phone's Bluetooth), and in both the
 * demo graph (DemoBleEmulator, in-memory databases) that registerBuilder hands to the
 * DemoModeService.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Source of the externally supplied values: context, demo mode settings, firmware and brand
   * configuration, accepted models and the DorneviaSdk. The unscoped providers below read its
   * getters on every get() and never cache them.
   */
  private final DorneviaSdkBuilderComponent dorneviaSdkBuilderComponent;

  /**
   * Builds the demo* database providers. It is kept apart from missionDatabaseModule, which builds
   * the same three database kinds. Both modules are fixed per application component, so every
   * SdkComponent and the AppComponentApi graph see the same database instances.
   */
  private final DatabaseModule databaseModule = new DatabaseModule();

  private final com.dornevia.android.sdk.di.factories2.DatabaseModule missionDatabaseModule =
      new com.dornevia.android.sdk.di.factories2.DatabaseModule();

  /**
   * Both preference files come from this module: provideCleartextPreferences feeds
   * missionPreferencesProvider and provideEncryptedPreferences feeds demoPreferencesProvider.
   */
  private final SharedPreferencesModule sharedPreferencesModule = new SharedPreferencesModule();

  /**
   * Opens the in-app pairing database. AppComponentApiImpl also reads this field directly for its
   * pairing scanner's transform step, so it has to stay a field of the application component.
   */
  private final PairingDatabaseModule pairingDatabaseModule = new PairingDatabaseModule();

  /**
   * Its repository factory is handed the toggle, both the mission and the demo program DAOs, and
   * the demo database.
   */
  private final PersonalProgramModule personalProgramModule = new PersonalProgramModule();

  /**
   * Source of the model id lists, flag map, coroutine owner and main handler. All of them are
   * scoped at this level, so the buffer factories and coroutine users of every graph share one
   * instance of each.
   */
  private final CommonModule commonModule = new CommonModule();

  /**
   * These six read through to dorneviaSdkBuilderComponent on each get() and throw
   * NullPointerException if the getter returns null. They are not scoped, so a value that changes
   * in the builder component shows up on the next get().
   */
  private Provider<Context> contextProvider;
  private Provider<Toggle> toggleProvider;
  private Provider<DeviceConfigSet> demoModeProvider;
  private Provider<FirmwareConfiguration> firmwareConfigurationProvider;
  private Provider<ArrayList<HaBrandConfiguration>> brandConfigurationsProvider;
  private Provider<int[]> acceptedModelsProvider;
  /**
   * modelIds feeds the request buffer factories and otherModelIds feeds the response buffer
   * factories of all the mission graphs; the demo graph uses only otherModelIds.
   */
  private Provider<List<Integer>> modelIdsProvider;
  private Provider<List<Integer>> otherModelIdsProvider;
  private Provider<HashMap<String, Boolean>> flagMapProvider;
  /**
   * One CoroutineScopeOwner for the whole application component. The scanners, sessions, firmware
   * stages and pairing stores of every graph receive this same instance.
   */
  private Provider<CoroutineScopeOwner> coroutineProvider;
  /**
   * Built from contextProvider on first use, so the builder component must already be able to
   * supply a Context when the first proximity handler is created.
   */
  private Provider<Handler> mainHandlerProvider;
  /**
   * Mission program stores. Each DAO provider asks its database provider first, so a DAO and the
   * database returned by the matching getter are always one pair.
   */
  private Provider<PersonalProgramDatabase> personalProgramDatabaseProvider;
  private Provider<PersonalProgramDao> personalProgramDaoProvider;
  private Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider;
  private Provider<ProgramPreferencesDao> programPreferencesDaoProvider;
  private Provider<IpDataDatabase> ipDataDatabaseProvider;
  private Provider<IpDataDao> ipDataDaoProvider;
  /**
   * Demo counterparts built by databaseModule. getSecondaryProgramPreferencesDatabase and
   * getPreferencesIpDatabase return these, and the program store and synchronizer of every
   * DemoGraph use their DAOs.
   */
  private Provider<PersonalProgramDatabase> demoPersonalProgramDatabaseProvider;
  private Provider<PersonalProgramDao> demoPersonalProgramDaoProvider;
  private Provider<ProgramPreferencesDatabase> demoProgramPreferencesDatabaseProvider;
  private Provider<ProgramPreferencesDao> demoProgramPreferencesDaoProvider;
  private Provider<IpDataDatabase> demoIpDataDatabaseProvider;
  private Provider<IpDataDao> demoIpDataDaoProvider;
  /**
   * Backs getPersonalProgramRepository. Its first get() opens both the mission and the demo
   * program database, because both DAOs and the demo database are requested inside the lambda.
   */
  private Provider<PersonalProgramDaoProvider> personalProgramRepositoryProvider;
  /**
   * The mission file also backs the DeviceRepository of SdkComponentImpl and AppComponentApiImpl.
   * DemoGraph builds its repository without any preferences.
   */
  private Provider<SharedPreferences> missionPreferencesProvider;
  private Provider<SharedPreferences> demoPreferencesProvider;
  /**
   * Receives the two preference providers themselves rather than their values, so neither file is
   * opened when SharedPreferencesProvider is created; only the toggle is resolved at that point.
   */
  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;
  /**
   * The pairing DAO is shared by getPairingDatabase and by the InAppPairingStore of both mission
   * graphs.
   */
  private Provider<InAppPairingDatabase> inAppPairingDatabaseProvider;
  private Provider<InAppPairingDao> inAppPairingDaoProvider;
  /**
   * Scoped, so getPersonalProgramDependencies always returns the same AppComponentApiImpl. Its
   * Bluetooth stack, session and demo graph are therefore built at most once per application
   * component.
   */
  private Provider<AppComponentApi> appComponentApiProvider;

  /**
   * Instances come only from Builder.build, which has already null-checked the builder component.
   * initialize() only assigns providers and opens nothing.
   */
  private DaggerApplicationComponent(DorneviaSdkBuilderComponent dorneviaSdkBuilderComponent) {
    this.dorneviaSdkBuilderComponent = dorneviaSdkBuilderComponent;
    initialize();
  }

  public static ApplicationComponent.Builder builder() {
    // Each call returns a fresh Builder; builders share nothing.
    return new Builder();
  }

  /** A scoped binding: one instance, made on the first get(). */
  private static <T> Provider<T> scoped(Provider<T> provider) {
    // DoubleCheck locks around the first creation, so concurrent get() calls still receive a
    // single object. The cache lives in the returned wrapper, so each owning object has its own
    // instance: the application component, an SdkComponentImpl, the AppComponentApiImpl, a
    // DemoGraph or a FirmwareGraph.
    return DoubleCheck.provider(provider);
  }

  /**
   * The lambdas read the provider fields only when they run, so the order of assignment below does
   * not matter for them. The method references to commonModule bind that final field at once,
   * which works because field initialisers run before the constructor body.
   */
  private void initialize() {
    // The lambdas capture this local, so they hold the builder component itself and do not read
    // the field through this.
    final DorneviaSdkBuilderComponent sdk = dorneviaSdkBuilderComponent;
    this.contextProvider = () -> Preconditions.checkNotNullFromComponent(sdk.getContext());
    this.toggleProvider = () -> Preconditions.checkNotNullFromComponent(sdk.getDemoModeSpecification());
    this.demoModeProvider = () -> Preconditions.checkNotNullFromComponent(sdk.getDemoMode());
    this.firmwareConfigurationProvider = () -> Preconditions.checkNotNullFromComponent(sdk.getFirmwareConfiguration());
    this.brandConfigurationsProvider = () -> Preconditions.checkNotNullFromComponent(sdk.getBrandConfigurations());
    this.acceptedModelsProvider = () -> Preconditions.checkNotNullFromComponent(sdk.getAcceptedModels());
    // These four module calls take no inputs and each runs at most once per application component.
    this.modelIdsProvider = scoped(commonModule::provideModelIds);
    this.otherModelIdsProvider = scoped(commonModule::provideOtherModelIds);
    this.flagMapProvider = scoped(commonModule::createFlagMap);
    this.coroutineProvider = scoped(commonModule::provideCoroutineProvider);
    // The handler depends on contextProvider, so the builder component is first called when the
    // handler is first requested, not during initialize().
    this.mainHandlerProvider = scoped(() -> commonModule.provideMainHandler(contextProvider.get()));
    // Mission stores: the files, with their v1 to v2 migrations.
    this.personalProgramDatabaseProvider = scoped(() -> missionDatabaseModule.providePersonalProgramDatabase(contextProvider.get()));
    // The DAO reaches its database through the scoped provider. If the DAO is requested first, the
    // database is still opened only once, and a later getter for that database returns the same
    // instance.
    this.personalProgramDaoProvider = scoped(() -> missionDatabaseModule.providePersonalProgramDao(personalProgramDatabaseProvider.get()));
    this.programPreferencesDatabaseProvider = scoped(() -> missionDatabaseModule.provideProgramPreferencesDatabase(contextProvider.get()));
    this.programPreferencesDaoProvider = scoped(() -> missionDatabaseModule.provideProgramPreferencesDao(programPreferencesDatabaseProvider.get()));
    this.ipDataDatabaseProvider = scoped(() -> missionDatabaseModule.provideIpDataDatabase(contextProvider.get()));
    this.ipDataDaoProvider = scoped(() -> missionDatabaseModule.provideIpDataDao(ipDataDatabaseProvider.get()));
    // Demo stores: in memory.
    this.demoPersonalProgramDatabaseProvider = scoped(() -> databaseModule.providePersonalProgramDatabase(contextProvider.get()));
    // Same database-then-DAO pairing for the demo stores, using the same Context as the mission
    // stores but built by databaseModule.
    this.demoPersonalProgramDaoProvider = scoped(() -> databaseModule.getPersonalProgramDao(demoPersonalProgramDatabaseProvider.get()));
    this.demoProgramPreferencesDatabaseProvider = scoped(() -> databaseModule.provideProgramPreferencesDatabase(contextProvider.get()));
    this.demoProgramPreferencesDaoProvider = scoped(() -> databaseModule.getProgramPreferencesDao(demoProgramPreferencesDatabaseProvider.get()));
    this.demoIpDataDatabaseProvider = scoped(() -> databaseModule.provideIpDataDatabase(contextProvider.get()));
    this.demoIpDataDaoProvider = scoped(() -> databaseModule.getIpDataDao(demoIpDataDatabaseProvider.get()));
    // The toggle object is fetched from the builder component only once, on first use, and that
    // object is what the repository is handed.
    this.personalProgramRepositoryProvider = scoped(() -> personalProgramModule.providePersonalProgramRepository(
        toggleProvider.get(), personalProgramDaoProvider.get(), demoPersonalProgramDaoProvider.get(),
        demoPersonalProgramDatabaseProvider.get()));
    // Opened lazily, on the first get() from either SharedPreferencesProvider or a mission
    // DeviceRepository.
    this.missionPreferencesProvider = scoped(() -> sharedPreferencesModule.provideCleartextPreferences(contextProvider.get()));
    this.demoPreferencesProvider = scoped(() -> sharedPreferencesModule.provideEncryptedPreferences(contextProvider.get()));
    // Built once; getDataStore returns this same SharedPreferencesProvider on every call.
    this.sharedPreferencesProvider = scoped(() -> new SharedPreferencesProvider(
        missionPreferencesProvider, demoPreferencesProvider, toggleProvider.get()));
    // The pairing database and its DAO follow the same database-then-DAO order as the program
    // stores.
    this.inAppPairingDatabaseProvider = scoped(() -> pairingDatabaseModule.provideInAppPairingDatabase(contextProvider.get()));
    this.inAppPairingDaoProvider = scoped(() -> pairingDatabaseModule.provideInAppPairingDao(inAppPairingDatabaseProvider.get()));
    // Passes this so the nested graph reads the application's providers directly. The lambda runs
    // only after initialize() has finished, so every field it reads is already set.
    this.appComponentApiProvider = scoped(() -> new AppComponentApiImpl(this));
  }

  @Override
  public PersonalProgramDaoProvider getPersonalProgramRepository() {
    // The first caller pays for opening both program databases (see
    // personalProgramRepositoryProvider).
    return personalProgramRepositoryProvider.get();
  }

  @Override
  public SharedPreferencesProvider getDataStore() {
    return sharedPreferencesProvider.get();
  }

  @Override
  public SdkComponent.Builder getSdkComponentBuilder() {
    // Returns a new builder on each call. Each build() from it creates a separate SdkComponentImpl
    // with its own scoped bindings and its own demo graph; only the application-level bindings are
    // shared.
    return new SdkComponentBuilder(this);
  }

  @Override
  public Context getContext() {
    // Reads through to the builder component each time, with the null check of contextProvider.
    return contextProvider.get();
  }

  @Override
  public DorneviaSdk getSdk() {
    // Not held in a provider: every call asks the builder component again and throws
    // NullPointerException if the result is null.
    return Preconditions.checkNotNullFromComponent(dorneviaSdkBuilderComponent.getSdk());
  }

  @Override
  public int[] getAcceptedModels() {
    // The array comes straight from the builder component on each call; no copy is made here.
    return acceptedModelsProvider.get();
  }

  @Override
  public ArrayList<HaBrandConfiguration> getBrandConfigurations() {
    return brandConfigurationsProvider.get();
  }

  @Override
  public FirmwareConfiguration getFirmwareConfiguration() {
    return firmwareConfigurationProvider.get();
  }

  @Override
  public AppComponentApi getPersonalProgramDependencies() {
    // The first call constructs the AppComponentApiImpl and wires its providers without building
    // any of them.
    return appComponentApiProvider.get();
  }

  @Override
  public Toggle getDemoModeSpecification() {
    return toggleProvider.get();
  }

  @Override
  public ProgramPreferencesDatabase getProgramPreferencesDatabase() {
    // The same instance that programPreferencesDaoProvider took its DAO from, so callers and the
    // mission DAO share one database.
    return programPreferencesDatabaseProvider.get();
  }

  @Override
  public ProgramPreferencesDatabase getSecondaryProgramPreferencesDatabase() {
    // The database behind demoProgramPreferencesDaoProvider, which every DemoGraph program store
    // reads.
    return demoProgramPreferencesDatabaseProvider.get();
  }

  @Override
  public IpDataDatabase getIpDataDatabase() {
    // Mission IP data database, shared with ipDataDaoProvider.
    return ipDataDatabaseProvider.get();
  }

  @Override
  public IpDataDatabase getPreferencesIpDatabase() {
    // Demo IP data database, shared with the demo DAO.
    return demoIpDataDatabaseProvider.get();
  }

  @Override
  public InAppPairingDao getPairingDatabase() {
    // Returns the DAO, not the database; the first call opens the database.
    return inAppPairingDaoProvider.get();
  }

  /**
   * Collects the one required input. build() does not reset it, so each call makes an independent
   * application component with its own scoped instances.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private DorneviaSdkBuilderComponent dorneviaSdkBuilderComponent;

    @Override
    public ApplicationComponent.Builder setDorneviaSdkBuilderComponent(DorneviaSdkBuilderComponent component) {
      // checkNotNull throws NullPointerException at once for a null component, so build() never
      // receives null from this setter.
      this.dorneviaSdkBuilderComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException when setDorneviaSdkBuilderComponent was never called.
      Preconditions.checkBuilderRequirement(dorneviaSdkBuilderComponent, DorneviaSdkBuilderComponent.class);
      return new DaggerApplicationComponent(dorneviaSdkBuilderComponent);
    }
  }

  /**
   * Holds the parent so the SdkComponent can reach application-level providers.
   * getSdkComponentBuilder makes a new one on each call.
   */
  private static final class SdkComponentBuilder implements SdkComponent.Builder {
    private final DaggerApplicationComponent applicationComponent;
    /**
     * The only per-SdkComponent input, so two SdkComponents differ only by the ServiceModule given
     * here.
     */
    private ServiceModule serviceModule;

    private SdkComponentBuilder(DaggerApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkComponent.Builder setModule(ServiceModule module) {
      this.serviceModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SdkComponent build() {
      // Throws IllegalStateException if setModule was not called. Calling build() twice gives two
      // independent graphs over the same module.
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      return new SdkComponentImpl(applicationComponent, serviceModule);
    }
  }

  /**
   * The firmware update chain, the same in every graph; only the session and the OTA mode
   * registry differ.
   */
  private static final class FirmwareGraph {
    /**
     * Read by the owning graph. The manager and resolver go to the device initializer, mode
     * resolver and device service, and the parser goes to SdkComponentImpl's maintenance reader,
     * so those users share the instances the stages use.
     */
    final Provider<DefaultFirmwareUpdateManager> firmwareUpdateManagerProvider;
    final Provider<FirmwareUpdateChecker> updateTypeResolverProvider;
    final Provider<MaintenanceResponseParser> maintenanceResponseParserProvider;

    FirmwareGraph(DaggerApplicationComponent app, Provider<DeviceSession> sessionProvider,
        Provider<ModeRegistry> otaModeDetectorProvider, Provider<DataModel> dataModelProvider) {
      // A fresh module per FirmwareGraph, so each graph's chain is independent; only the
      // application's coroutine owner and firmware configuration are shared between chains.
      FirmwareUpdateModule module = new FirmwareUpdateModule();
      // The version check and the stages use this parser, and it is also exposed as
      // maintenanceResponseParserProvider.
      Provider<MaintenanceResponseParser> maintenanceParser = scoped(MaintenanceResponseParser::new);
      Provider<ResponseStatusMapper> statusMapper = scoped(ResponseStatusMapper::new);
      // FirmwareUpdaterProvider.create runs during construction and captures the application's
      // context and configuration providers, while the block reader itself is made on first get().
      // The application component must therefore be initialised before any FirmwareGraph is built.
      Provider<com.dornevia.android.sdk.pafirmwareupdate.BlockReader> blockReader = scoped(
          FirmwareUpdaterProvider.create(app.contextProvider, app.firmwareConfigurationProvider)::get);
      // Made once because the binding is scoped; it reads through the graph's session and receives
      // its own OtaResponseParser.
      Provider<com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck.FirmwareVersionCheckFactory> versionCheck =
          scoped(() -> module.createFirmwareVersionCheckerFactory(sessionProvider.get(), maintenanceParser.get(),
              new OtaResponseParser(), app.firmwareConfigurationProvider.get()));
      Provider<FirmwareUpdateCallback> reboot = scoped(() -> module.createFirmwareUpdateReboot(sessionProvider.get()));
      Provider<com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer.TransferFactory> transfer = scoped(
          () -> module.createFirmwareWriterFactory(sessionProvider.get(), app.coroutineProvider.get(), blockReader.get(),
              statusMapper.get(), app.firmwareConfigurationProvider.get()));
      // The stages take every earlier piece plus the graph's ModeRegistry and DataModel. Their
      // first get() therefore also builds the version check, transfer factory, block reader and
      // reboot callback.
      Provider<FirmwareStageFactory> stages = scoped(() -> module.createFirmwareStagesProducer(
          app.coroutineProvider.get(), maintenanceParser.get(), blockReader.get(), statusMapper.get(), versionCheck.get(),
          transfer.get(), app.firmwareConfigurationProvider.get(), otaModeDetectorProvider.get(), dataModelProvider.get(),
          reboot.get()));
      // On the first get() of firmwareUpdateManagerProvider the chain is built in this order:
      // stages, then process factory, then manager.
      Provider<com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcess.FirmwareUpdateProcessFactory> process =
          scoped(() -> module.createMultiStageProcessFactory(sessionProvider.get(), stages.get(), dataModelProvider.get(),
              app.coroutineProvider.get(), app.firmwareConfigurationProvider.get()));
      this.firmwareUpdateManagerProvider = scoped(() -> module.createFirmwareUpdateProcess(process.get(), app.coroutineProvider.get()));
      // Depends only on the firmware configuration, so it can be created without opening a
      // session.
      this.updateTypeResolverProvider = scoped(() -> new FirmwareUpdateChecker(app.firmwareConfigurationProvider.get()));
      this.maintenanceResponseParserProvider = maintenanceParser;
    }
  }

  /**
   * The demo graph (SdkComponentFactory): DemoBleEmulator as the session, in-memory databases and
   * settings, no connection timeout, no OTA tracking. Its TS3 service shares the graph's
   * BleManager.
   */
  private static final class DemoGraph {
    /**
     * Only these two are read from outside, by registerBuilder. Every other binding is a local
     * captured by the lambdas and lives as long as this DemoGraph.
     */
    final Provider<HearingAidManagerApi> deviceServiceProvider;
    final Provider<FirmwareObserver> ts3DeviceServiceProvider;

    DemoGraph(DaggerApplicationComponent app, Provider<BleManager> bleManagerProvider) {
      // One factory per DemoGraph. Each owning graph builds its own DemoGraph, so the SdkComponent
      // and the AppComponentApi graph never share demo sessions or device managers.
      SdkComponentFactory m = new SdkComponentFactory();
      // Takes no preferences, while the mission graphs build theirs from
      // missionPreferencesProvider.
      Provider<DeviceRepository> storage = scoped(m::createServiceStorage);
      // Built from the application's demo DAOs, so every DemoGraph in the application reads and
      // writes the same demo databases even though the store objects differ.
      Provider<ProgramStore> programStore = scoped(() -> m.createPersonalProgramStorage(
          app.demoPersonalProgramDaoProvider.get(), app.demoProgramPreferencesDaoProvider.get(), app.demoIpDataDaoProvider.get()));
      Provider<HaDeviceManager> haDeviceManager = scoped(() -> m.createHaDeviceManager(programStore.get()));
      Provider<DataModel> dataModel = scoped(() -> m.createDataModel(haDeviceManager.get()));
      // Like the mission response buffers it uses the other model id list, but this graph has no
      // request queue.
      Provider<OperationQueue.OperationQueueFactory<GattOperation>> responseQueue = scoped(
          () -> m.createResponseBufferFactory(app.otherModelIdsProvider.get(), app.coroutineProvider.get()));
      // The demo session is built from the demo mode configuration, the device manager and the
      // response queue; it receives no Bluetooth adapter, unlike the mission sessions.
      Provider<DeviceSession> session = scoped(() -> m.createBleNetwork(app.demoModeProvider.get(), haDeviceManager.get(), responseQueue.get()));
      Provider<ModelUpdateListener> writer = scoped(() -> m.createDeviceActionWriter(session.get()));
      // Each notification center gets its own BroadcastNotifier, created when this binding is
      // first requested.
      Provider<SessionController> notificationCenter = scoped(() -> m.createNotificationCenter(
          app.contextProvider.get(), new BroadcastNotifier(app.contextProvider.get()), haDeviceManager.get()));
      // Argument order differs from the mission createDeviceActionService calls, with the writer
      // before the data model, because this factory has its own signature.
      Provider<HearingAidSettings> deviceActionService = scoped(() -> m.createDeviceActionService(
          writer.get(), dataModel.get(), haDeviceManager.get(), notificationCenter.get(), new VolumeController()));
      Provider<ProgramChangeListener> tvProgramActions = scoped(() -> m.createTvProgramActions(dataModel.get(), writer.get(), haDeviceManager.get()));
      Provider<StackSelector> stackSelector = scoped(StackSelector::new);
      Provider<HearingAidController> programActions = scoped(() -> m.createDeviceProgramActions(writer.get(), dataModel.get(),
          programStore.get(), haDeviceManager.get(), notificationCenter.get(), tvProgramActions.get(), app.toggleProvider.get(),
          stackSelector.get()));
      Provider<ConnectionListener> connectorAdapter = scoped(() -> m.createConnectorAdapter(session.get()));
      // The demo registry is shared by this graph's firmware stages, mode resolver and device
      // listener.
      Provider<ModeRegistry> otaModeDetector = scoped(m::createOtaModeDetector);
      // The firmware chain receives this graph's own session, registry and data model, so a
      // firmware update started in demo mode writes through the demo session.
      FirmwareGraph firmware = new FirmwareGraph(app, session, otaModeDetector, dataModel);
      Provider<NameListener> deviceInitializer = scoped(() -> m.createDeviceInitializer(dataModel.get(), writer.get(),
          app.coroutineProvider.get(), deviceActionService.get(), programActions.get(), connectorAdapter.get(),
          haDeviceManager.get(), notificationCenter.get(), tvProgramActions.get(), firmware.firmwareUpdateManagerProvider.get(),
          firmware.updateTypeResolverProvider.get()));
      Provider<ModeResolver> modeResolver = scoped(() -> m.createModeDetectionManager(dataModel.get(),
          firmware.firmwareUpdateManagerProvider.get(), notificationCenter.get(), otaModeDetector.get(),
          firmware.updateTypeResolverProvider.get(), app.acceptedModelsProvider.get(), app.brandConfigurationsProvider.get()));
      // No-argument factories: the demo timeout and maintenance reader get none of the data model,
      // notification center or parser that the mission versions take.
      Provider<StateCallback> connectionTimeout = scoped(m::createConnectionTimeout);
      Provider<ByteDataListener> maintenanceDataRead = scoped(m::createMaintenanceDataRead);
      // Synchronises against the demo DAOs and this graph's storage, matching the program store
      // above.
      Provider<ResultCallback> programListSynchronizer = scoped(() -> m.createProgramListSynchronizer(
          app.demoPersonalProgramDaoProvider.get(), app.demoProgramPreferencesDaoProvider.get(), app.demoIpDataDaoProvider.get(),
          storage.get()));
      // Unlike SdkComponentImpl's device listener, this one receives no accepted model list.
      Provider<DeviceListener> deviceListener = scoped(() -> m.createDeviceListener(deviceInitializer.get(), modeResolver.get(),
          connectorAdapter.get(), connectionTimeout.get(), programActions.get(), dataModel.get(), otaModeDetector.get(),
          programStore.get(), haDeviceManager.get(), storage.get(), notificationCenter.get(), programListSynchronizer.get(),
          app.brandConfigurationsProvider.get(), maintenanceDataRead.get(), app.coroutineProvider.get(), app.toggleProvider.get(),
          stackSelector.get(), firmware.updateTypeResolverProvider.get()));
      Provider<CharacteristicFactory> characteristicFactory = scoped(() -> m.createCharacteristicReadFactory(dataModel.get(),
          deviceListener.get(), app.firmwareConfigurationProvider.get(), maintenanceDataRead.get()));
      Provider<DeviceInitPredicate> predicate = scoped(() -> m.createMinimumDeviceInitializationPredicate(dataModel.get(), app.toggleProvider.get()));
      // SingletonProvider.getInstance().get() is evaluated when this binding is first built, not
      // when the DemoGraph is constructed.
      Provider<ConnectionEstablisher.Factory> establisher = scoped(() -> m.createConnectionEstablisher(session.get(),
          deviceListener.get(), characteristicFactory.get(), predicate.get(), SingletonProvider.getInstance().get()));
      Provider<AudioStateManager> proximityHandler = scoped(() -> m.createProximityHandler(writer.get(), dataModel.get(), app.mainHandlerProvider.get()));
      Provider<StringEventListener> networkSubscriber = scoped(() -> m.createNetworkSubscriber(session.get(), establisher.get(),
          modeResolver.get(), deviceListener.get(), proximityHandler.get(), dataModel.get(), haDeviceManager.get(),
          characteristicFactory.get()));
      Provider<ArrayList<BleConnectionListener>> networkCallbacks = scoped(() -> m.createNetworkCallbacks(networkSubscriber.get(), deviceListener.get()));
      // Pulling this provider builds most of the graph: networkCallbacks leads to the subscriber,
      // establisher, device listener and initializer, which reach the firmware chain. The mixer
      // pool, Bluetooth connection listener, switcher and context provider are made inside this
      // lambda, once per demo device service, and are not shared with anything else.
      this.deviceServiceProvider = scoped(() -> m.createDeviceService(app.contextProvider.get(), networkCallbacks.get(),
          programActions.get(), deviceActionService.get(), connectorAdapter.get(), proximityHandler.get(), session.get(),
          firmware.firmwareUpdateManagerProvider.get(), dataModel.get(), haDeviceManager.get(), modeResolver.get(),
          SoundMixerPoolProvider.createPool(), storage.get(), m.createBluetoothConnectionListener(session.get()),
          notificationCenter.get(), m.createBluetoothSwitcher(dataModel.get(), session.get(), app.flagMapProvider.get()),
          ContextProviderFactory.newInstance(app.contextProvider.get()), app.toggleProvider.get()));
      // Uses the owning graph's BleManager provider, so getting this service also builds that
      // graph's adapter and manager if they do not exist yet.
      this.ts3DeviceServiceProvider = scoped(() -> m.createBleService(app.contextProvider.get(), bleManagerProvider.get()));
    }
  }

  /**
   * The SdkComponent: the mission graph of ServiceModule (on an emulator, the emulated Bluetooth
   * adapter and GATT servers), the emulated scanner and pairing of BleModule, and the demo graph.
   */
  private static final class SdkComponentImpl implements SdkComponent {
    /**
     * The parent component, read for every application-level binding; the ServiceModule is this
     * graph's only input of its own.
     */
    private final DaggerApplicationComponent app;
    private final ServiceModule serviceModule;
    /**
     * Supplies the scanner factory, the scan result transformer, the pairing scanner and the
     * pairing manager.
     */
    private final BleModule bleModule = new BleModule();

    /**
     * Shared by the scan result transformer, the scanner factory and the adapter, so all three
     * work on one BleSocketFactoryImpl per SdkComponent.
     */
    private Provider<BleSocketFactoryImpl> bleSocketFactoryProvider;
    private Provider<ScanResultCallback.ScanResultTransformer> scanResultTransformerProvider;
    private Provider<BleScannerFactory> bleScannerFactoryProvider;
    private Provider<BaseGattCallback.GattTransformer> gattTransformerProvider;
    /**
     * One DebouncedRequestTracker serves the adapter, the request buffer factory and the session.
     */
    private Provider<ServiceHandler> serviceHandlerProvider;
    private Provider<ConnectionManager> bleAdapterProvider;
    private Provider<BleManager> bleManagerProvider;
    private Provider<FirmwareObserver> ts3DeviceServiceProvider;
    private Provider<OperationQueue.OperationQueueFactory<GattOperation>> responseBufferFactoryProvider;
    private Provider<RequestQueue.RequestQueueFactory<GattRequest>> requestBufferFactoryProvider;
    private Provider<BleResponseHandler.HandlerFactory> serviceDiscoveryProvider;
    private Provider<DeviceSession> deviceSessionProvider;
    private Provider<DeviceRepository> serviceStorageProvider;
    private Provider<ProgramStore> programStoreProvider;
    private Provider<HaDeviceManager> haDeviceManagerProvider;
    private Provider<DataModel> dataModelProvider;
    private Provider<ModelUpdateListener> writerProvider;
    private Provider<SessionController> notificationCenterProvider;
    private Provider<HearingAidSettings> deviceActionServiceProvider;
    private Provider<ProgramChangeListener> tvProgramActionsProvider;
    private Provider<StackSelector> stackSelectorProvider;
    private Provider<HearingAidController> programActionsProvider;
    private Provider<ConnectionListener> connectorAdapterProvider;
    private Provider<ModeRegistry> otaModeDetectorProvider;
    /**
     * Built in initialize() from providers that are already assigned at that point.
     */
    private FirmwareGraph firmware;
    private Provider<NameListener> deviceInitializerProvider;
    private Provider<ModeResolver> modeResolverProvider;
    private Provider<StateCallback> connectionTimeoutProvider;
    private Provider<ByteDataListener> maintenanceDataReadProvider;
    private Provider<ResultCallback> programListSynchronizerProvider;
    private Provider<DeviceListener> deviceListenerProvider;
    private Provider<CharacteristicFactory> characteristicFactoryProvider;
    private Provider<DeviceInitPredicate> predicateProvider;
    private Provider<ConnectionEstablisher.Factory> connectionEstablisherProvider;
    private Provider<AudioStateManager> proximityHandlerProvider;
    private Provider<StringEventListener> networkSubscriberProvider;
    private Provider<ArrayList<BleConnectionListener>> networkCallbacksProvider;
    private Provider<LiveStateHolder> bluetoothConnectionListenerProvider;
    private Provider<SessionHandler> bluetoothSwitcherProvider;
    private Provider<SoundMixerCalculator.SoundMixerCalculatorPool> soundMixerPoolProvider;
    private Provider<ManagerBase> bondMonitorProvider;
    private Provider<HearingAidManagerApi> deviceServiceProvider;
    private Provider<PairingScanner> pairingScannerProvider;
    private Provider<PairingCallback> inAppPairingManagerProvider;
    /**
     * Created last in initialize(), once bleManagerProvider is assigned; each SdkComponent gets a
     * separate DemoGraph.
     */
    private DemoGraph demo;

    /**
     * Construction only wires providers; no Bluetooth object, database or session exists until an
     * inject or register method or a provider is pulled.
     */
    private SdkComponentImpl(DaggerApplicationComponent app, ServiceModule serviceModule) {
      this.app = app;
      this.serviceModule = serviceModule;
      initialize();
    }

    /**
     * Lambdas read the fields when they run, but FirmwareGraph and DemoGraph copy provider
     * references at construction. deviceSessionProvider, otaModeDetectorProvider,
     * dataModelProvider and bleManagerProvider must therefore be assigned before those two
     * constructors; building either earlier would hand it null.
     */
    private void initialize() {
      final ServiceModule m = serviceModule;
      final DaggerApplicationComponent a = app;
      this.bleSocketFactoryProvider = scoped(() -> new BleSocketFactoryImpl(a.contextProvider.get()));
      this.scanResultTransformerProvider = scoped(() -> bleModule.provideBleSocketTransformer(bleSocketFactoryProvider.get()));
      // The scanner factory receives the demo mode configuration plus the shared socket factory
      // and transformer.
      this.bleScannerFactoryProvider = scoped(() -> bleModule.provideDemoModeSocket(a.contextProvider.get(),
          a.coroutineProvider.get(), a.demoModeProvider.get(), bleSocketFactoryProvider.get(), scanResultTransformerProvider.get()));
      // The method reference binds the module immediately; the client factory itself is made on
      // first get().
      this.gattTransformerProvider = scoped(m::createBleClientFactory);
      this.serviceHandlerProvider = scoped(() -> new DebouncedRequestTracker(a.coroutineProvider.get()));
      // The scanner factory, GATT transformer, request tracker and socket factory all meet in the
      // adapter. GattDelegateFactory and BondReceiverFactory are built inside the lambda, so each
      // exists once per adapter.
      this.bleAdapterProvider = scoped(() -> m.createBleAdapter(a.contextProvider.get(), a.demoModeProvider.get(),
          bleScannerFactoryProvider.get(), gattTransformerProvider.get(),
          new GattDelegateFactory(a.coroutineProvider.get(), a.demoModeProvider.get()), serviceHandlerProvider.get(),
          bleSocketFactoryProvider.get(), new BondReceiverFactory(a.contextProvider.get(), a.coroutineProvider.get())));
      this.bleManagerProvider = scoped(() -> m.createBleManager(a.contextProvider.get(), bleAdapterProvider.get()));
      // Both this TS3 service and the demo graph's TS3 service are built on this same BleManager.
      this.ts3DeviceServiceProvider = scoped(() -> m.createBleConnection(a.contextProvider.get(), bleManagerProvider.get()));
      this.responseBufferFactoryProvider = scoped(() -> m.createResponseBufferFactory(a.otherModelIdsProvider.get(), a.coroutineProvider.get()));
      this.requestBufferFactoryProvider = scoped(() -> m.createRequestBufferFactory(a.modelIdsProvider.get(),
          serviceHandlerProvider.get(), a.coroutineProvider.get()));
      this.serviceDiscoveryProvider = scoped(() -> new ResponseHandlerFactory(a.coroutineProvider.get()));
      // The session ties together the tracker, coroutine owner, response handler factory, adapter
      // and both buffer factories. The writer, connector adapter, firmware chain, device service
      // and Bluetooth listener all work through this one instance.
      this.deviceSessionProvider = scoped(() -> m.createBleNetwork(serviceHandlerProvider.get(), a.coroutineProvider.get(),
          serviceDiscoveryProvider.get(), bleAdapterProvider.get(), responseBufferFactoryProvider.get(),
          requestBufferFactoryProvider.get()));
      // Mission DeviceRepository over the mission preference file; the program store and the
      // synchronizer are given this same instance.
      this.serviceStorageProvider = scoped(() -> m.createServiceStorage(a.missionPreferencesProvider.get()));
      this.programStoreProvider = scoped(() -> m.createPersonalProgramStorage(a.personalProgramDaoProvider.get(),
          a.programPreferencesDaoProvider.get(), a.ipDataDaoProvider.get(), serviceStorageProvider.get()));
      // Chain on first use: the data model needs the HaDeviceManager, which needs the program
      // store, which needs the three mission DAOs and storage. The first data model get()
      // therefore opens the mission program databases and preferences.
      this.haDeviceManagerProvider = scoped(() -> m.createProgramDataProvider(programStoreProvider.get()));
      this.dataModelProvider = scoped(() -> m.createDataModel(haDeviceManagerProvider.get()));
      this.writerProvider = scoped(() -> m.createDeviceActionWriter(deviceSessionProvider.get()));
      this.notificationCenterProvider = scoped(() -> m.createNotificationCenter(a.contextProvider.get(),
          new BroadcastNotifier(a.contextProvider.get()), haDeviceManagerProvider.get()));
      this.deviceActionServiceProvider = scoped(() -> m.createDeviceActionService(dataModelProvider.get(), writerProvider.get(),
          new VolumeController(), notificationCenterProvider.get(), haDeviceManagerProvider.get()));
      this.tvProgramActionsProvider = scoped(() -> m.createTvProgramActions(dataModelProvider.get(), writerProvider.get(),
          haDeviceManagerProvider.get()));
      this.stackSelectorProvider = scoped(StackSelector::new);
      // Program actions depend on the TV program actions, which share the writer and data model,
      // so both send through the one session.
      this.programActionsProvider = scoped(() -> m.createProgramActions(writerProvider.get(), dataModelProvider.get(),
          programStoreProvider.get(), haDeviceManagerProvider.get(), notificationCenterProvider.get(),
          tvProgramActionsProvider.get(), a.toggleProvider.get(), stackSelectorProvider.get()));
      this.connectorAdapterProvider = scoped(() -> m.createConnectorAdapter(deviceSessionProvider.get()));
      // One registry for the stages, the mode resolver and the device listener.
      this.otaModeDetectorProvider = scoped(m::createOtaModeDetector);
      // The firmware chain writes through deviceSessionProvider, the same session the device
      // service uses.
      this.firmware = new FirmwareGraph(a, deviceSessionProvider, otaModeDetectorProvider, dataModelProvider);
      // This NameListener is what createDeviceInitializer below takes as its first argument. It
      // needs the firmware manager and resolver, so building it builds the firmware chain.
      this.deviceInitializerProvider = scoped(() -> m.createDeviceProgramManager(dataModelProvider.get(), writerProvider.get(),
          deviceActionServiceProvider.get(), programActionsProvider.get(), connectorAdapterProvider.get(),
          haDeviceManagerProvider.get(), notificationCenterProvider.get(), tvProgramActionsProvider.get(),
          firmware.firmwareUpdateManagerProvider.get(), a.coroutineProvider.get(), firmware.updateTypeResolverProvider.get()));
      // Unlike the demo and AppComponentApi resolvers, this one also receives the firmware
      // configuration.
      this.modeResolverProvider = scoped(() -> m.createModeDetectionManager(dataModelProvider.get(),
          firmware.updateTypeResolverProvider.get(), firmware.firmwareUpdateManagerProvider.get(),
          notificationCenterProvider.get(), otaModeDetectorProvider.get(), a.acceptedModelsProvider.get(),
          a.brandConfigurationsProvider.get(), a.firmwareConfigurationProvider.get()));
      this.connectionTimeoutProvider = scoped(() -> m.createConnectionTimeout(dataModelProvider.get(), notificationCenterProvider.get()));
      // Reuses the FirmwareGraph's parser instead of making a new one.
      this.maintenanceDataReadProvider = scoped(() -> m.createMaintenanceDataRead(dataModelProvider.get(),
          firmware.maintenanceResponseParserProvider.get()));
      this.programListSynchronizerProvider = scoped(() -> m.createProgramListSynchronizer(a.personalProgramDaoProvider.get(),
          a.programPreferencesDaoProvider.get(), a.ipDataDaoProvider.get(), serviceStorageProvider.get()));
      // The device listener takes the initializer, mode resolver, timeout, maintenance reader,
      // synchronizer and stores, so its first get() builds almost all of them.
      this.deviceListenerProvider = scoped(() -> m.createDeviceInitializer(deviceInitializerProvider.get(),
          connectorAdapterProvider.get(), connectionTimeoutProvider.get(), programActionsProvider.get(), dataModelProvider.get(),
          otaModeDetectorProvider.get(), programStoreProvider.get(), haDeviceManagerProvider.get(), serviceStorageProvider.get(),
          notificationCenterProvider.get(), modeResolverProvider.get(), maintenanceDataReadProvider.get(),
          programListSynchronizerProvider.get(), a.coroutineProvider.get(), a.acceptedModelsProvider.get(),
          a.brandConfigurationsProvider.get(), a.toggleProvider.get(), stackSelectorProvider.get(),
          firmware.updateTypeResolverProvider.get()));
      // Characteristic reads report to the device listener and the maintenance reader, so the
      // factory is built only after both.
      this.characteristicFactoryProvider = scoped(() -> m.createCharacteristicReadFactory(dataModelProvider.get(),
          deviceListenerProvider.get(), a.firmwareConfigurationProvider.get(), maintenanceDataReadProvider.get()));
      this.predicateProvider = scoped(() -> m.createMinimumDeviceInitializationPredicate(dataModelProvider.get(), a.toggleProvider.get()));
      // Argument order differs from DemoGraph's establisher: here the data model comes before the
      // SingletonProvider value and the predicate comes last.
      this.connectionEstablisherProvider = scoped(() -> m.createConnectionEstablisher(deviceSessionProvider.get(),
          deviceListenerProvider.get(), characteristicFactoryProvider.get(), dataModelProvider.get(),
          SingletonProvider.getInstance().get(), predicateProvider.get()));
      // Proximity handling gets the application's main Handler, which is created from the Context
      // on first use.
      this.proximityHandlerProvider = scoped(() -> m.createProximityHandler(writerProvider.get(), dataModelProvider.get(),
          a.mainHandlerProvider.get()));
      // This StringEventListener, the device listener and a new InAppPairingStore make up the
      // network callbacks list.
      this.networkSubscriberProvider = scoped(() -> m.createDeviceController(deviceSessionProvider.get(),
          connectionEstablisherProvider.get(), modeResolverProvider.get(), deviceListenerProvider.get(),
          proximityHandlerProvider.get(), dataModelProvider.get(), haDeviceManagerProvider.get(),
          characteristicFactoryProvider.get()));
      // Each callbacks list gets its own InAppPairingStore over the shared pairing DAO.
      this.networkCallbacksProvider = scoped(() -> m.createNetworkCallbacks(networkSubscriberProvider.get(),
          deviceListenerProvider.get(), new InAppPairingStore(a.coroutineProvider.get(), a.inAppPairingDaoProvider.get())));
      this.bluetoothConnectionListenerProvider = scoped(() -> m.createBluetoothConnectionListener(deviceSessionProvider.get()));
      this.bluetoothSwitcherProvider = scoped(() -> m.createBluetoothSwitcher(dataModelProvider.get(), deviceSessionProvider.get(),
          a.flagMapProvider.get()));
      // Scoped here, while the other graphs call createPool inside their device service lambda;
      // either way each device service gets one pool.
      this.soundMixerPoolProvider = scoped(SoundMixerPoolProvider::createPool);
      this.bondMonitorProvider = scoped(() -> ContextProviderFactory.newInstance(a.contextProvider.get()));
      // Fetching the device service pulls in the callbacks, all actions, the session, firmware
      // manager, resolver, storage, Bluetooth listener and switcher, mixer pool and bond monitor.
      this.deviceServiceProvider = scoped(() -> m.createDeviceManager(a.contextProvider.get(), networkCallbacksProvider.get(),
          programActionsProvider.get(), deviceActionServiceProvider.get(), connectorAdapterProvider.get(),
          proximityHandlerProvider.get(), deviceSessionProvider.get(), firmware.firmwareUpdateManagerProvider.get(),
          dataModelProvider.get(), haDeviceManagerProvider.get(), modeResolverProvider.get(), serviceStorageProvider.get(),
          bluetoothConnectionListenerProvider.get(), bluetoothSwitcherProvider.get(), notificationCenterProvider.get(),
          soundMixerPoolProvider.get(), bondMonitorProvider.get(), a.toggleProvider.get()));
      // Shares scanResultTransformerProvider with the scanner factory and gets new modern and
      // legacy scan parsers.
      this.pairingScannerProvider = scoped(() -> bleModule.provideInAppPairingScan(a.coroutineProvider.get(),
          new ModernScanParser(), new LegacyScanParser(), scanResultTransformerProvider.get()));
      // Needs the device service and the adapter, so getting it builds the whole mission device
      // graph first.
      this.inAppPairingManagerProvider = scoped(() -> bleModule.provideDeviceScanner(a.contextProvider.get(),
          a.coroutineProvider.get(), deviceServiceProvider.get(), pairingScannerProvider.get(), bleAdapterProvider.get()));
      this.demo = new DemoGraph(a, bleManagerProvider);
    }

    @Override
    public void inject(DemoModeController instance) {
      // Installs two new builders from the factories on each call. Nothing from this graph is
      // injected, so inject can run before any provider is pulled.
      ComponentInjector.setBuilder(instance, ComponentBuilderFactory.newBuilder());
      ComponentInjector.setSecondBuilder(instance, ModuleBuilderFactory.newBuilder());
    }

    @Override
    public void registerBuilder(DemoModeController.DemoModeService o) {
      // Hands over the demo graph's services, not the mission ones. The first call builds the demo
      // device graph and, through the TS3 service, this component's BleManager.
      BuilderInjector.setCoreDependency(o, demo.deviceServiceProvider.get());
      BuilderInjector.setServiceDependency(o, demo.ts3DeviceServiceProvider.get());
    }

    @Override
    public void registerListener(DemoModeController.MissionModeService o) {
      // The pairing manager's get() already builds the device service and adapter, so the setUnit
      // get() that follows returns the cached instance and setOptions only adds the BleManager and
      // TS3 service.
      ModuleInjector.setProvider(o, inAppPairingManagerProvider.get());
      ModuleInjector.setUnit(o, deviceServiceProvider.get());
      ModuleInjector.setOptions(o, ts3DeviceServiceProvider.get());
    }
  }

  /**
   * personalProgramDependencies: the mission graph of factories2's ServiceModule and
   * FirmwareUpdateModule (the phone's Bluetooth adapter, scanner and GATT), the in-app pairing of
   * PairingScanModule, and the demo graph.
   */
  private static final class AppComponentApiImpl implements AppComponentApi {
    /**
     * Uses the factories2 modules instead of a caller-supplied ServiceModule. All three are
     * created with the graph, and there is one graph per application component.
     */
    private final DaggerApplicationComponent app;
    private final com.dornevia.android.sdk.di.factories2.ServiceModule serviceModule =
        new com.dornevia.android.sdk.di.factories2.ServiceModule();
    private final com.dornevia.android.sdk.di.factories2.FirmwareUpdateModule firmwareUpdateModule =
        new com.dornevia.android.sdk.di.factories2.FirmwareUpdateModule();
    private final PairingScanModule pairingScanModule = new PairingScanModule();

    /**
     * Only bindings read after construction are fields: the adapter for the pairing manager, the
     * manager for DemoGraph, and the services for the register methods.
     */
    private Provider<ConnectionManager> bleAdapterProvider;
    private Provider<BleManager> bleManagerProvider;
    private Provider<FirmwareObserver> ts3DeviceServiceProvider;
    private Provider<HearingAidManagerApi> deviceServiceProvider;
    private Provider<PairingCallback> inAppPairingManagerProvider;
    private DemoGraph demo;

    private AppComponentApiImpl(DaggerApplicationComponent app) {
      this.app = app;
      initialize();
    }

    /**
     * Most bindings are locals captured by lambdas. Objects made inside another binding's lambda
     * without scoped(), such as the scanner, buffer factories, timeout, synchronizer, establisher
     * and callbacks, are still made once, because the enclosing binding is scoped.
     */
    private void initialize() {
      final com.dornevia.android.sdk.di.factories2.ServiceModule m = serviceModule;
      final com.dornevia.android.sdk.di.factories2.FirmwareUpdateModule f = firmwareUpdateModule;
      final DaggerApplicationComponent a = app;
      // One tracker serves the adapter, the GATT transformer and the request buffer factory of the
      // session.
      Provider<ServiceHandler> serviceHandler = scoped(() -> new DebouncedRequestTracker(a.coroutineProvider.get()));
      // Used only for this graph's scanner; the pairing scanner below takes a transformer from the
      // application's pairingDatabaseModule instead.
      Provider<ScanResultCallback.ScanResultTransformer> scanResultTransformer = scoped(m::provideBleScanResultTransformer);
      this.bleAdapterProvider = scoped(() -> m.provideBleAdapter(serviceHandler.get(), a.contextProvider.get(),
          m.provideBleScanner(scanResultTransformer.get()), m.provideBleGattTransformer(serviceHandler.get())));
      this.bleManagerProvider = scoped(() -> m.provideBleManager(a.contextProvider.get(), bleAdapterProvider.get()));
      this.ts3DeviceServiceProvider = scoped(() -> m.provideBleDeviceStore(a.contextProvider.get(), bleManagerProvider.get()));
      // The response handler factory and both buffer factories are created inside this lambda, so
      // this session has its own.
      Provider<DeviceSession> session = scoped(() -> m.provideBleNetwork(a.coroutineProvider.get(), serviceHandler.get(),
          new ResponseHandlerFactory(a.coroutineProvider.get()), bleAdapterProvider.get(),
          m.provideResponseBufferFactory(a.otherModelIdsProvider.get(), a.coroutineProvider.get()),
          m.provideRequestBufferFactory(a.modelIdsProvider.get(), serviceHandler.get(), a.coroutineProvider.get())));
      // Same mission preferences and program DAOs as SdkComponentImpl, so the stores of both
      // graphs sit on the same databases.
      Provider<DeviceRepository> storage = scoped(() -> m.provideServiceStorage(a.missionPreferencesProvider.get()));
      Provider<ProgramStore> programStore = scoped(() -> m.provideProgramStorage(a.personalProgramDaoProvider.get(),
          a.programPreferencesDaoProvider.get(), a.ipDataDaoProvider.get(), storage.get()));
      Provider<HaDeviceManager> haDeviceManager = scoped(() -> m.provideHaDeviceManager(programStore.get()));
      Provider<DataModel> dataModel = scoped(() -> m.provideDataModel(haDeviceManager.get()));
      Provider<ModelUpdateListener> writer = scoped(() -> m.provideDeviceActionWriter(session.get()));
      Provider<SessionController> notificationCenter = scoped(() -> m.provideNotificationCenter(a.contextProvider.get(),
          new BroadcastNotifier(a.contextProvider.get()), haDeviceManager.get()));
      Provider<HearingAidSettings> deviceActionService = scoped(() -> m.provideDeviceActionService(dataModel.get(), writer.get(),
          new VolumeController(), notificationCenter.get(), haDeviceManager.get()));
      Provider<ProgramChangeListener> tvProgramActions = scoped(() -> m.provideTvProgramActions(dataModel.get(), writer.get(),
          haDeviceManager.get()));
      Provider<StackSelector> stackSelector = scoped(StackSelector::new);
      Provider<HearingAidController> programActions = scoped(() -> m.provideProgramActions(writer.get(), dataModel.get(),
          programStore.get(), haDeviceManager.get(), notificationCenter.get(), tvProgramActions.get(), a.toggleProvider.get(),
          stackSelector.get()));
      Provider<ConnectionListener> connectorAdapter = scoped(() -> m.provideConnectorAdapter(session.get()));
      Provider<ModeRegistry> otaModeDetector = scoped(m::provideOtaModeDetector);
      // The firmware chain is wired here from factories2's FirmwareUpdateModule rather than
      // through FirmwareGraph; the parser is still shared with the maintenance reader below.
      Provider<MaintenanceResponseParser> maintenanceParser = scoped(MaintenanceResponseParser::new);
      Provider<ResponseStatusMapper> statusMapper = scoped(ResponseStatusMapper::new);
      // create(...) runs while this graph is constructed, inside appComponentApiProvider's first
      // get(), after the application providers are set.
      Provider<com.dornevia.android.sdk.pafirmwareupdate.BlockReader> blockReader = scoped(
          FirmwareUpdaterProvider.create(a.contextProvider, a.firmwareConfigurationProvider)::get);
      Provider<com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer.TransferFactory> transfer = scoped(() ->
          f.provideFirmwareWriterFactory(session.get(), a.coroutineProvider.get(), blockReader.get(), statusMapper.get(),
              a.firmwareConfigurationProvider.get()));
      // Only the transfer factory is a separate binding. The version check, reboot callback,
      // stages and process factory are built inside this lambda, once, on first get().
      Provider<FirmwareUpdateManager> firmwareUpdateManager = scoped(() -> f.provideFirmwareUpdateProcess(
          f.provideMultiStageUpdateProcessFactory(session.get(),
              f.provideStagesProducer(a.coroutineProvider.get(), maintenanceParser.get(), statusMapper.get(),
                  f.provideFirmwareVersionCheckerFactory(session.get(), maintenanceParser.get(), new OtaResponseParser(),
                      a.firmwareConfigurationProvider.get()),
                  transfer.get(), blockReader.get(), a.firmwareConfigurationProvider.get(), otaModeDetector.get(),
                  dataModel.get(), f.provideFirmwareUpdateReboot(session.get())),
              dataModel.get(), a.coroutineProvider.get(), a.firmwareConfigurationProvider.get()),
          a.coroutineProvider.get()));
      // Shared by the device initializer, mode resolver and device listener.
      Provider<FirmwareUpdateChecker> updateTypeResolver = scoped(() -> new FirmwareUpdateChecker(a.firmwareConfigurationProvider.get()));
      Provider<NameListener> deviceInitializer = scoped(() -> m.provideDeviceInitializer(dataModel.get(), writer.get(),
          deviceActionService.get(), programActions.get(), connectorAdapter.get(), haDeviceManager.get(),
          notificationCenter.get(), tvProgramActions.get(), firmwareUpdateManager.get(), a.coroutineProvider.get(),
          updateTypeResolver.get()));
      // Takes no firmware configuration, unlike SdkComponentImpl's resolver.
      Provider<ModeResolver> modeResolver = scoped(() -> m.provideModeDetectionManager(updateTypeResolver.get(), dataModel.get(),
          firmwareUpdateManager.get(), notificationCenter.get(), otaModeDetector.get(), a.acceptedModelsProvider.get(),
          a.brandConfigurationsProvider.get()));
      Provider<ByteDataListener> maintenanceDataRead = scoped(() -> m.provideMaintenanceDataReader(dataModel.get(), maintenanceParser.get()));
      // Receives no accepted model list, while SdkComponentImpl's listener passes
      // acceptedModelsProvider.
      Provider<DeviceListener> deviceListener = scoped(() -> m.provideDeviceListener(deviceInitializer.get(),
          connectorAdapter.get(), m.provideConnectionTimeout(dataModel.get(), notificationCenter.get()), programActions.get(),
          dataModel.get(), otaModeDetector.get(), programStore.get(), haDeviceManager.get(), storage.get(),
          notificationCenter.get(), modeResolver.get(), maintenanceDataRead.get(),
          m.provideProgramListSynchronizer(a.personalProgramDaoProvider.get(), a.programPreferencesDaoProvider.get(),
              a.ipDataDaoProvider.get(), storage.get()),
          a.coroutineProvider.get(), a.brandConfigurationsProvider.get(),
          a.toggleProvider.get(), stackSelector.get(), updateTypeResolver.get()));
      Provider<CharacteristicFactory> characteristicFactory = scoped(() -> m.provideCharacteristicReadFactory(dataModel.get(),
          deviceListener.get(), maintenanceDataRead.get(), a.firmwareConfigurationProvider.get()));
      Provider<AudioStateManager> proximityHandler = scoped(() -> m.provideProximityHandler(writer.get(), dataModel.get(),
          a.mainHandlerProvider.get()));
      // The establisher and its predicate are built inside the subscriber lambda, so only the
      // subscriber holds them.
      Provider<StringEventListener> networkSubscriber = scoped(() -> m.provideNetworkSubscriber(session.get(),
          m.provideConnectionEstablisher(session.get(), deviceListener.get(), characteristicFactory.get(),
              m.provideDeviceInitializationPredicate(dataModel.get(), a.toggleProvider.get()),
              SingletonProvider.getInstance().get()),
          modeResolver.get(), deviceListener.get(), proximityHandler.get(), dataModel.get(), haDeviceManager.get(),
          characteristicFactory.get()));
      // The callbacks, Bluetooth listener, switcher, pool and context provider are made inside
      // this lambda, once per device service.
      this.deviceServiceProvider = scoped(() -> m.provideDeviceManager(a.contextProvider.get(),
          m.provideNetworkCallbacks(networkSubscriber.get(), deviceListener.get(),
              new InAppPairingStore(a.coroutineProvider.get(), a.inAppPairingDaoProvider.get())),
          programActions.get(), deviceActionService.get(), connectorAdapter.get(), proximityHandler.get(), session.get(),
          firmwareUpdateManager.get(), dataModel.get(), haDeviceManager.get(), modeResolver.get(), storage.get(),
          m.provideBluetoothConnectionListener(session.get()),
          m.provideBluetoothSwitcher(dataModel.get(), session.get(), a.flagMapProvider.get()), notificationCenter.get(),
          SoundMixerPoolProvider.createPool(), ContextProviderFactory.newInstance(a.contextProvider.get()),
          a.toggleProvider.get()));
      // The pairing scanner is created inside this lambda with a transformer from
      // pairingDatabaseModule, once, since the binding is scoped.
      this.inAppPairingManagerProvider = scoped(() -> pairingScanModule.provideInAppPairingManager(a.contextProvider.get(),
          a.coroutineProvider.get(), deviceServiceProvider.get(),
          pairingScanModule.provideInAppPairingScanner(a.coroutineProvider.get(), new ModernScanParser(),
              new LegacyScanParser(), a.pairingDatabaseModule.provideBleScanTransformer()),
          bleAdapterProvider.get()));
      // Needs bleManagerProvider assigned above; the demo graph's TS3 service then runs on this
      // graph's BleManager.
      this.demo = new DemoGraph(a, bleManagerProvider);
    }

    @Override
    public void inject(DemoModeController instance) {
      // As in SdkComponentImpl: two new builders on each call, nothing from this graph.
      ComponentInjector.setBuilder(instance, ComponentBuilderFactory.newBuilder());
      ComponentInjector.setSecondBuilder(instance, ModuleBuilderFactory.newBuilder());
    }

    @Override
    public void registerBuilder(DemoModeController.DemoModeService o) {
      // The first call builds the demo device graph, and through the TS3 service this graph's
      // adapter and BleManager.
      BuilderInjector.setCoreDependency(o, demo.deviceServiceProvider.get());
      BuilderInjector.setServiceDependency(o, demo.ts3DeviceServiceProvider.get());
    }

    @Override
    public void registerListener(DemoModeController.MissionModeService o) {
      // This get() builds deviceServiceProvider and bleAdapterProvider on the way, so setUnit
      // returns the cached service. setOptions then builds the BleManager over the cached adapter
      // and the TS3 service on top.
      ModuleInjector.setProvider(o, inAppPairingManagerProvider.get());
      ModuleInjector.setUnit(o, deviceServiceProvider.get());
      ModuleInjector.setOptions(o, ts3DeviceServiceProvider.get());
    }
  }
}

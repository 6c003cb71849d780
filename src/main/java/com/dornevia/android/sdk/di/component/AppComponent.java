/*
 * Builds and holds the SDK's object graph with Dagger providers. AppComponent wires app-wide
 * providers once, from six modules and a DorneviaSdkBuilderComponent gateway, and returns a few of
 * them directly; these include databases and DAOs, preferences, a Handler, a coroutine scope
 * owner, parsers and values read from the gateway. It also hands out two child graphs:
 * SessionComponent through sdkComponentBuilder() and ServiceComponent through appComponentApi().
 * Each child reads the shared providers and wires a primary chain and an alt chain of scanning,
 * connection, session, program-store and firmware-update objects. Both children end in inject
 * methods that fill a DemoModeController and its mission-mode and demo-mode services.
 */
package com.dornevia.android.sdk.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.dornevia.android.sdk.ComponentBuilderFactory;
import com.dornevia.android.sdk.DemoModeController;
import com.dornevia.android.sdk.DemoModeControllerInjector;
import com.dornevia.android.sdk.DemoModeServiceInjector;
import com.dornevia.android.sdk.FeatureController;
import com.dornevia.android.sdk.MissionModeServiceInjector;
import com.dornevia.android.sdk.ModuleBuilderFactory;
import com.dornevia.android.sdk.SessionMonitor;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.ble.BleConnectionListener;
import com.dornevia.android.sdk.ble.BleRequest;
import com.dornevia.android.sdk.ble.DeviceSession;
import com.dornevia.android.sdk.ble.OperationQueue;
import com.dornevia.android.sdk.ble.RequestQueue;
import com.dornevia.android.sdk.ble.gatt.DebouncedRequestTracker;
import com.dornevia.android.sdk.ble.gatt.DebouncedRequestTracker_Factory;
import com.dornevia.android.sdk.ble.gatt.GattTransformer;
import com.dornevia.android.sdk.ble.gatt.ResponseHandlerFactory;
import com.dornevia.android.sdk.ble.gatt.ResponseHandlerFactory_Factory;
import com.dornevia.android.sdk.connection.AdvertisementParser;
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory;
import com.dornevia.android.sdk.ble2.ConnectionManager;
import com.dornevia.android.sdk.connection.ConnectionService;
import com.dornevia.android.sdk.ble2.ScanResultTransformer;
import com.dornevia.android.sdk.connection.compat.ScannerCompat;
import com.dornevia.android.sdk.connection.compat.ScannerCompat_Factory;
import com.dornevia.android.sdk.connection.compat.adapter.AdapterStateObserver;
import com.dornevia.android.sdk.connection.compat.adapter.AdapterStateObserver_Factory;
import com.dornevia.android.sdk.connection.compat.bond.BondStateHandler;
import com.dornevia.android.sdk.connection.compat.bond.BondStateHandler_Factory;
import com.dornevia.android.sdk.connection.compat.scanner.CompatScanner;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.device.BluetoothBondMonitor;
import com.dornevia.android.sdk.device.BluetoothBondMonitor_Factory;
import com.dornevia.android.sdk.device.ByteDataListener;
import com.dornevia.android.sdk.device.ConnectionEstablisher;
import com.dornevia.android.sdk.device.ConnectionListener;
import com.dornevia.android.sdk.device.DeviceConfigSet;
import com.dornevia.android.sdk.device.DeviceConnector;
import com.dornevia.android.sdk.device.DeviceInitPredicate;
import com.dornevia.android.sdk.device.DeviceListener;
import com.dornevia.android.sdk.device.HearingAidController;
import com.dornevia.android.sdk.device.HearingAidManager;
import com.dornevia.android.sdk.device.HearingAidSettings;
import com.dornevia.android.sdk.device.ModelUpdateListener;
import com.dornevia.android.sdk.device.NameListener;
import com.dornevia.android.sdk.device.ProgramChangeListener;
import com.dornevia.android.sdk.device.SingletonProvider_Factory;
import com.dornevia.android.sdk.device.dispatch.model.ModelChangeDispatcher;
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker;
import com.dornevia.android.sdk.device.firmware.FirmwareUpdateChecker_Factory;
import com.dornevia.android.sdk.core.repository.DataModel;
import com.dornevia.android.sdk.device.model.providers.DataProvider_Factory;
import com.dornevia.android.sdk.device.model.providers.ModelProvider_Factory;
import com.dornevia.android.sdk.device.scan.ble.DeviceScanner;
import com.dornevia.android.sdk.device.scan.ble.PairedDeviceFilter;
import com.dornevia.android.sdk.device.scan.ble.PairedDeviceFilter_Factory;
import com.dornevia.android.sdk.ble2.ScanResultMapper;
import com.dornevia.android.sdk.ble.scan.parser.LegacyScanParser;
import com.dornevia.android.sdk.ble.scan.parser.ModernScanParser;
import com.dornevia.android.sdk.device.scan.commands.DeviceCommand;
import com.dornevia.android.sdk.device.session.SessionProvider_Factory;
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory;
import com.dornevia.android.sdk.ble.session.BroadcastNotifier;
import com.dornevia.android.sdk.device.session.controller.BroadcastNotifier_Factory;
import com.dornevia.android.sdk.ble.session.SessionController;
import com.dornevia.android.sdk.program.store.ProgramStore;
import com.dornevia.android.sdk.core.callback.StateCallback;
import com.dornevia.android.sdk.device.util.TimeProvider_Factory;
import com.dornevia.android.sdk.di.module.CommonFactory;
import com.dornevia.android.sdk.di.module.CommonModule;
import com.dornevia.android.sdk.di.module.ConfigMapFactory;
import com.dornevia.android.sdk.di.module.CoroutineProviderFactory;
import com.dornevia.android.sdk.di.module.HandlerFactory;
import com.dornevia.android.sdk.di.module.IntegerListFactory;
import com.dornevia.android.sdk.di.module.PersonalProgramModule;
import com.dornevia.android.sdk.di.module.ProgramRepositoryFactory;
import com.dornevia.android.sdk.di.module.SecondIntegerListFactory;
import com.dornevia.android.sdk.di.module.core.DatabaseModule;
import com.dornevia.android.sdk.di.module.core.FirmwareUpdateModule;
import com.dornevia.android.sdk.di.factories2.PairingDatabaseModule;
import com.dornevia.android.sdk.di.module.core.ProvideAdvertisementParserFactory;
import com.dornevia.android.sdk.di.module.core.ProvideBleConnectionListenersFactory;
import com.dornevia.android.sdk.di.module.core.ProvideBleScannerFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideBlockTransferFactory;
import com.dornevia.android.sdk.di.module.core.ProvideByteDataListenerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideCandidateFinderFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideCharacteristicFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideConnectionEstablisherFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideConnectionListenerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideConnectionManagerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideConnectionServiceFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDataModelFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceConnectorFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceInitPredicateFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceListenerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceRepositoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceScannerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceSessionFactory;
import com.dornevia.android.sdk.di.module.core.ProvideDeviceUpdateCheckerFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideFeatureControllerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideFirmwareUpdateCallbackFactory;
import com.dornevia.android.sdk.di.module.core.ProvideFirmwareUpdateManagerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideFirmwareUpdateProcessFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideFirmwareVersionCheckFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideGattTransformerFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideHaDeviceManagerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideHearingAidControllerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideHearingAidManagerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideHearingAidSettingsFactory;
import com.dornevia.android.sdk.di.module.core.ProvideInAppPairingDaoFactory;
import com.dornevia.android.sdk.di.module.core.ProvideInAppPairingDatabaseFactory;
import com.dornevia.android.sdk.di.module.core.ProvideIpDataDaoFactory;
import com.dornevia.android.sdk.di.module.core.ProvideIpDataDatabaseFactory;
import com.dornevia.android.sdk.di.module.core.ProvideLegacyScanParserFactory;
import com.dornevia.android.sdk.di.module.core.ProvideModelChangeDispatcherFactory;
import com.dornevia.android.sdk.di.module.core.ProvideModelUpdateListenerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideModernScanParserFactory;
import com.dornevia.android.sdk.di.module.core.ProvideNameListenerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideOperationQueueFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvidePersonalProgramDaoFactory;
import com.dornevia.android.sdk.di.module.core.ProvidePersonalProgramDatabaseFactory;
import com.dornevia.android.sdk.di.module.core.ProvidePreferencesFactory;
import com.dornevia.android.sdk.di.module.core.ProvideProgramChangeListenerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideProgramPreferencesDaoFactory;
import com.dornevia.android.sdk.di.module.core.ProvideProgramPreferencesDatabaseFactory;
import com.dornevia.android.sdk.di.module.core.ProvideProgramStoreFactory;
import com.dornevia.android.sdk.di.module.core.ProvideRequestQueueFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideResultCallbackFactory;
import com.dornevia.android.sdk.di.module.core.ProvideScanResultMapperFactory;
import com.dornevia.android.sdk.di.module.core.ProvideScanResultTransformerFactoryFactory;
import com.dornevia.android.sdk.di.module.core.ProvideSecondaryPreferencesFactory;
import com.dornevia.android.sdk.di.module.core.ProvideServiceConnectorFactory;
import com.dornevia.android.sdk.di.module.core.ProvideSessionControllerFactory;
import com.dornevia.android.sdk.di.module.core.ProvideSessionMonitorFactory;
import com.dornevia.android.sdk.di.module.core.ProvideStateCallbackFactory;
import com.dornevia.android.sdk.di.module.core.ProvideUpdateProgressCallbackFactory;
import com.dornevia.android.sdk.di.module.core.ScanModule;
import com.dornevia.android.sdk.di.module.core.ServiceModule;
import com.dornevia.android.sdk.di.factories2.SharedPreferencesModule;
import com.dornevia.android.sdk.di.factories.BleModule;
import com.dornevia.android.sdk.di.module.session.ConfigFactory;
import com.dornevia.android.sdk.di.module.session.ProviderFactoryModule;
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
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader;
import com.dornevia.android.sdk.pafirmwareupdate.DeviceUpdateChecker;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareFileLoader;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareFileLoader_Factory;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateController;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager;
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcess;
import com.dornevia.android.sdk.pafirmwareupdate.UpdateCandidateChecker;
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback;
import com.dornevia.android.sdk.pafirmwareupdate.callback.UpdateProgressCallback;
import com.dornevia.android.sdk.pafirmwareupdate.DeviceUpdateCandidateFinder;
import com.dornevia.android.sdk.pafirmwareupdate.providers.StateProvider_Factory;
import com.dornevia.android.sdk.pafirmwareupdate.providers.TimeoutProvider_Factory;
import com.dornevia.android.sdk.pafirmwareupdate.transfer.BlockTransfer;
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck;
import com.dornevia.android.sdk.service.ServiceConnector;
import com.dornevia.android.sdk.program.repository.DeviceRepository;
import com.dornevia.android.sdk.storage.PreferencesStoreFactory;
import com.dornevia.android.sdk.program.repository.ResultCallback;
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Both warnings are suppressed because the child graphs cast providers to the raw Provider type.
 * The firmware file loader provider is wrapped as the BlockReader provider, and
 * SingletonProvider_Factory's instance is passed to the connection establisher factories without a
 * type argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppComponent implements ApplicationComponent {
  // The gateway given to the builder. The public accessors for brand configurations, the SDK,
  // accepted models, firmware configuration, toggle and context call it directly on each
  // invocation, so this class caches none of those values.
  private final DorneviaSdkBuilderComponent gateway;

  // Backed by ContextProvider, which asks the gateway again on each get() and is not wrapped in
  // DoubleCheck. Databases, the Handler, the broadcast notifier, the bond monitor and several
  // child factories receive this provider rather than a Context, so they reach the gateway through
  // it.
  private Provider<Context> context;

  // One Handler per AppComponent, because the HandlerFactory provider is wrapped in DoubleCheck.
  // Both child graphs pass this same provider to their primary and alt model change dispatchers,
  // so every dispatcher built from this AppComponent gets the same Handler.
  private Provider<Handler> handler;

  // Primary personal program database, cached by DoubleCheck, so repeated get() calls return one
  // database object per AppComponent, including the call made by the DAO factory.
  private Provider<PersonalProgramDatabase> personalProgramDatabase;

  // Cached primary personal program DAO. It goes to the program repository and to the primary
  // program stores and result callbacks of both child graphs.
  private Provider<PersonalProgramDao> personalProgramDao;

  // Primary program preferences database, cached and also returned by
  // programPreferencesDatabase(). Its DAO below goes into the primary program stores and result
  // callbacks of both child graphs.
  private Provider<ProgramPreferencesDatabase> programPreferencesDatabase;

  private Provider<ProgramPreferencesDao> programPreferencesDao;

  // Primary IP data database, cached and returned by ipDataDatabase(). It is a separate binding
  // from altIpDataDatabase even though both have type IpDataDatabase, because each comes from a
  // different module factory.
  private Provider<IpDataDatabase> ipDataDatabase;

  private Provider<IpDataDao> ipDataDao;

  // Alt counterparts of the three databases, built by the alt DatabaseModule. They feed the alt
  // DAOs, which feed the alt program stores and alt result callbacks of both child graphs.
  // altPersonalProgramDatabase also goes straight to the program repository.
  private Provider<ProgramPreferencesDatabase> altProgramPreferencesDatabase;

  private Provider<PersonalProgramDatabase> altPersonalProgramDatabase;

  private Provider<IpDataDatabase> altIpDataDatabase;

  // Pairing database and DAO, both cached. The DAO reaches the paired device filters of the
  // primary chains and is also returned by inAppPairingDao(), so both hold the same DAO object.
  private Provider<InAppPairingDatabase> inAppPairingDatabase;

  private Provider<InAppPairingDao> inAppPairingDao;

  // One of two preference providers that are not wrapped in DoubleCheck, so this graph caches no
  // SharedPreferences object. This one also feeds the primary device repositories of both child
  // graphs.
  private Provider<SharedPreferences> preferences;

  // The second, unwrapped preference provider. Its only consumer in this class is the preferences
  // store below.
  private Provider<SharedPreferences> secondaryPreferences;

  // Toggle read from gateway.getUnit() on every get(). The preferences store, the program
  // repository, and the hearing-aid controllers, device-init predicates, device listeners and
  // hearing-aid managers of both chains in both child graphs all take this provider.
  private Provider<Toggle> serviceProvider;

  // Cached store that combines both preference providers with the toggle;
  // sharedPreferencesProvider() returns it.
  private Provider<SharedPreferencesProvider> sharedPreferencesProvider;

  private Provider<PersonalProgramDao> altPersonalProgramDao;

  // Cached PersonalProgramDaoProvider built from the toggle, the primary and alt personal program
  // DAOs and the alt personal program database. personalProgramDaoProvider() returns it.
  private Provider<PersonalProgramDaoProvider> personalProgramRepository;

  // One CoroutineScopeOwner per AppComponent. The request tracker, the response handler factory,
  // the queues, the scanners, the firmware flows and many device-level objects in both child
  // graphs receive this provider, so they share one scope owner.
  private Provider<CoroutineScopeOwner> coroutineProvider;

  // Not wrapped in DoubleCheck, so this graph does not cache the tracker. The same provider
  // reference still goes to the request queue factories, device sessions, gatt transformer
  // factories and connection managers that take it.
  private Provider<DebouncedRequestTracker> requestTracker;

  // Unwrapped like the request tracker. Both primary device sessions receive it; the alt device
  // sessions do not.
  private Provider<ResponseHandlerFactory> responseHandlerFactory;

  // DeviceConfigSet read from gateway.getDemoMode() on each get(). The compat scanners, the bond
  // state handler, the connection managers of SessionComponent and the alt device sessions in both
  // child graphs take it.
  private Provider<DeviceConfigSet> configProvider;

  // Cached integer list that feeds the operation queue factories, primary and alt. The first list
  // below feeds the request queue factories, so swapping the two providers would change which
  // queue type gets which list.
  private Provider<List<Integer>> secondIntegerListProvider;

  // Cached integer list read by the primary request queue factories of both child graphs.
  private Provider<List<Integer>> integerListProvider;

  // Cached notifier built from the context. Every session controller, primary and alt, in both
  // child graphs receives this provider.
  private Provider<BroadcastNotifier> broadcastNotifierProvider;

  // FirmwareConfiguration backed by the gateway and read again on each get(). Firmware version
  // checks, candidate finders, update checkers, process factories, file loaders, characteristic
  // factories, the firmware update checker and one update progress callback take it.
  private Provider<FirmwareConfiguration> firmwareUpdateProvider;

  // Accepted model array and, on the next field, brand configuration list, both backed by the
  // gateway and read again on each get(). Update progress callbacks and device listeners in the
  // child graphs use them.
  private Provider<int[]> intArrayProvider;

  private Provider<ArrayList<HaBrandConfiguration>> modelListProvider;

  // Cached flag map from ConfigMapFactory. All four feature controllers built from this
  // AppComponent receive this provider, so they see the same HashMap instance.
  private Provider<HashMap<String, Boolean>> featureFlagsProvider;

  // Not cached here. The hearing-aid managers of both chains in both child graphs hold this same
  // BluetoothBondMonitor_Factory provider.
  private Provider<BluetoothBondMonitor> bluetoothBondMonitorProvider;

  // Both scan parsers are cached and built from the pairing database module. Both child graphs
  // pass them to their scan result mappers.
  private Provider<ModernScanParser> modernScanParserProvider;

  private Provider<LegacyScanParser> legacyScanParserProvider;

  private Provider<ProgramPreferencesDao> altProgramPreferencesDao;

  private Provider<IpDataDao> altIpDataDao;

  // Cached advertisement parser. ServiceComponent's scan result mapper takes it;
  // SessionComponent's mapper takes the scan result transformer factory in its place.
  private Provider<AdvertisementParser> advertisementParserProvider;

  // Private, so within this class the only caller is AppComponentBuilder.build(), which passes
  // freshly created modules and the gateway.
  private AppComponent(
      CommonModule commonModuleArg,
      PersonalProgramModule personalProgramModuleArg,
      DatabaseModule databaseModuleArg,
      com.dornevia.android.sdk.di.module.alt.DatabaseModule altDatabaseModuleArg,
      SharedPreferencesModule sharedPreferencesModuleArg,
      PairingDatabaseModule pairingDatabaseModuleArg,
      DorneviaSdkBuilderComponent gatewayArg) {
    this.gateway = gatewayArg;
    // initialize takes the gateway from its argument, not from the field, so the field serves only
    // the public accessors.
    initialize(commonModuleArg, personalProgramModuleArg, databaseModuleArg, altDatabaseModuleArg, sharedPreferencesModuleArg, pairingDatabaseModuleArg, gatewayArg);
  }

  // Providers are assigned in dependency order because each create call receives a field's current
  // value. A field that is still null at that point would leave the dependent factory holding null
  // for good. For example, the personal program DAO factory needs personalProgramDatabase, so the
  // database is assigned first. This method itself never calls get().
  private void initialize(
      final CommonModule commonModuleArg,
      final PersonalProgramModule personalProgramModuleArg,
      final DatabaseModule databaseModuleArg,
      final com.dornevia.android.sdk.di.module.alt.DatabaseModule altDatabaseModuleArg,
      final SharedPreferencesModule sharedPreferencesModuleArg,
      final PairingDatabaseModule pairingDatabaseModuleArg,
      final DorneviaSdkBuilderComponent gatewayArg) {

    // Set first because many later factories here take the context provider.
    this.context = new ContextProvider(gatewayArg);
    // DoubleCheck makes this one Handler for the life of this AppComponent. HandlerFactory takes
    // the context provider, which is why context is assigned on the line before.
    this.handler = DoubleCheck.provider(HandlerFactory.create(commonModuleArg, context));

    // The provider built here is not kept.
    DoubleCheck.provider(CommonFactory.create(commonModuleArg));

    // The database and its DAO are both wrapped, so within this AppComponent the DAO factory and
    // any other reader get the same database object.
    this.personalProgramDatabase = DoubleCheck.provider(ProvidePersonalProgramDatabaseFactory.create(databaseModuleArg, context));
    this.personalProgramDao = DoubleCheck.provider(ProvidePersonalProgramDaoFactory.create(databaseModuleArg, personalProgramDatabase));

    // Same pattern as the personal program pair: the database is assigned before the DAO that is
    // built from its provider.
    this.programPreferencesDatabase = DoubleCheck.provider(ProvideProgramPreferencesDatabaseFactory.create(databaseModuleArg, context));

    this.programPreferencesDao = DoubleCheck.provider(ProvideProgramPreferencesDaoFactory.create(databaseModuleArg, programPreferencesDatabase));

    this.ipDataDatabase = DoubleCheck.provider(ProvideIpDataDatabaseFactory.create(databaseModuleArg, context));

    this.ipDataDao = DoubleCheck.provider(ProvideIpDataDaoFactory.create(databaseModuleArg, ipDataDatabase));

    // The alt factories are written with their full package because they share simple names with
    // the core-module factories imported above. Their databases are distinct bindings from the
    // primary ones.
    this.altProgramPreferencesDatabase = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideProgramPreferencesDatabaseFactory.create(altDatabaseModuleArg, context));

    this.altPersonalProgramDatabase = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvidePersonalProgramDatabaseFactory.create(altDatabaseModuleArg, context));

    this.altIpDataDatabase = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideIpDataDatabaseFactory.create(altDatabaseModuleArg, context));

    // The pairing database comes from PairingDatabaseModule. The cached DAO built from it is the
    // one inAppPairingDao() returns.
    this.inAppPairingDatabase = DoubleCheck.provider(ProvideInAppPairingDatabaseFactory.create(pairingDatabaseModuleArg, context));

    this.inAppPairingDao = DoubleCheck.provider(ProvideInAppPairingDaoFactory.create(pairingDatabaseModuleArg, inAppPairingDatabase));

    // Unlike the databases, the two preference providers are left unwrapped, so DoubleCheck
    // caching does not apply to them.
    this.preferences = ProvidePreferencesFactory.create(sharedPreferencesModuleArg, context);

    this.secondaryPreferences = ProvideSecondaryPreferencesFactory.create(sharedPreferencesModuleArg, context);

    // Built before the preferences store, which takes the toggle provider as its third input. The
    // program repository and both child graphs reuse this same provider.
    this.serviceProvider = new ServiceProvider(gatewayArg);
    this.sharedPreferencesProvider = DoubleCheck.provider(PreferencesStoreFactory.create(preferences, secondaryPreferences, serviceProvider));

    // Assigned before the program repository on the next statement, which takes both the primary
    // DAO and this alt personal program DAO.
    this.altPersonalProgramDao = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvidePersonalProgramDaoFactory.create(altDatabaseModuleArg, altPersonalProgramDatabase));

    // Uses personalProgramModule, so PersonalProgramModule's only job in this graph is this
    // repository.
    this.personalProgramRepository = DoubleCheck.provider(ProgramRepositoryFactory.create(personalProgramModuleArg, serviceProvider, personalProgramDao, altPersonalProgramDao, altPersonalProgramDatabase));

    // The coroutine scope owner comes before the request tracker and response handler factory,
    // which both take it.
    this.coroutineProvider = DoubleCheck.provider(CoroutineProviderFactory.create(commonModuleArg));

    // Plain factory providers without DoubleCheck. Each consumer keeps the same provider object,
    // but whether the tracker and handler factory are shared is up to those factories.
    this.requestTracker = DebouncedRequestTracker_Factory.create(coroutineProvider);
    this.responseHandlerFactory = ResponseHandlerFactory_Factory.create(coroutineProvider);

    // Like the context and toggle providers, this adapter calls the gateway on every get() instead
    // of storing a value.
    this.configProvider = new ConfigProvider(gatewayArg);

    // Cached by DoubleCheck, so the primary and alt operation queue factories in a child graph get
    // the same list object on get().
    this.secondIntegerListProvider = DoubleCheck.provider(SecondIntegerListFactory.create(commonModuleArg));

    // Cached list for the request queue factories. The alt chains have no request queue and never
    // read it.
    this.integerListProvider = DoubleCheck.provider(IntegerListFactory.create(commonModuleArg));

    // Cached, so all session controllers share one BroadcastNotifier per AppComponent.
    this.broadcastNotifierProvider = DoubleCheck.provider(BroadcastNotifier_Factory.create(context));

    // The firmware configuration, accepted models and brand configurations are gateway adapters
    // with no caching, the same as the context and toggle providers.
    this.firmwareUpdateProvider = new FirmwareUpdateProvider(gatewayArg);

    this.intArrayProvider = new IntArrayProvider(gatewayArg);

    this.modelListProvider = new ModelListProvider(gatewayArg);

    // Cached, so there is one flag map per AppComponent.
    this.featureFlagsProvider = DoubleCheck.provider(ConfigMapFactory.create(commonModuleArg));

    // Left unwrapped. The hearing-aid managers of both child graphs hold this same provider
    // object.
    this.bluetoothBondMonitorProvider = BluetoothBondMonitor_Factory.create(context);

    // The scan parsers are built from the pairing database module and cached.
    this.modernScanParserProvider = DoubleCheck.provider(ProvideModernScanParserFactory.create(pairingDatabaseModuleArg));

    this.legacyScanParserProvider = DoubleCheck.provider(ProvideLegacyScanParserFactory.create(pairingDatabaseModuleArg));

    // The alt DAOs are assigned after their alt databases above. The alt program stores and alt
    // result callbacks in both child graphs take them.
    this.altProgramPreferencesDao = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideProgramPreferencesDaoFactory.create(altDatabaseModuleArg, altProgramPreferencesDatabase));

    this.altIpDataDao = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideIpDataDaoFactory.create(altDatabaseModuleArg, altIpDataDatabase));

    // Last app-wide provider; ServiceComponent's scan result mapper consumes it.
    this.advertisementParserProvider = DoubleCheck.provider(ProvideAdvertisementParserFactory.create(pairingDatabaseModuleArg));

  }

  // The returned builder must be given a DorneviaSdkBuilderComponent before build(), or build()
  // throws.
  public static ApplicationComponent.Builder builder() {
    // Each call returns a new builder, so separate builds produce separate AppComponents, each
    // with its own cached databases, Handler and scope owner.
    return new AppComponentBuilder();
  }

  @Override
  public ArrayList<HaBrandConfiguration> brandConfigurations() {
    ArrayList<HaBrandConfiguration> output = gateway.getBrandConfigurations();
    Preconditions.b(output);
    return output;
  }

  // DorneviaSdk is served only from the gateway; no provider in this graph supplies it.
  @Override
  public DorneviaSdk sdk() {
    DorneviaSdk output = gateway.getSdk();
    Preconditions.b(output);
    return output;
  }

  @Override
  public int[] acceptedModels() {
    int[] output = gateway.getAcceptedModels();
    Preconditions.b(output);
    return output;
  }

  @Override
  public FirmwareConfiguration firmwareConfiguration() {
    // Same source as firmwareUpdateProvider, read fresh on each call rather than cached.
    FirmwareConfiguration output = gateway.getFirmwareConfiguration();
    Preconditions.b(output);
    return output;
  }

  @Override
  public InAppPairingDao inAppPairingDao() {
    // Returns the cached pairing DAO, the same object the paired device filters get from this
    // AppComponent.
    return inAppPairingDao.get();
  }

  @Override
  public IpDataDatabase ipDataDatabase() {
    // Primary IP data database. altIpDataDatabase() returns the alt binding of the same type.
    return ipDataDatabase.get();
  }

  @Override
  public AppComponentApi appComponentApi() {
    // A new ServiceComponent is created on every call. Its own cached providers, such as device
    // sessions and hearing-aid managers, are separate for each call, while the app-wide providers
    // it reads, such as the databases and the scope owner, stay shared.
    return new ServiceComponent(this);
  }

  @Override
  public IpDataDatabase altIpDataDatabase() {
    // Alt IP data database from the alt DatabaseModule, distinct from ipDataDatabase().
    return altIpDataDatabase.get();
  }

  @Override
  public ProgramPreferencesDatabase altProgramPreferencesDatabase() {
    // Alt program preferences database; programPreferencesDatabase() returns the primary one.
    return altProgramPreferencesDatabase.get();
  }

  @Override
  public ProgramPreferencesDatabase programPreferencesDatabase() {
    return programPreferencesDatabase.get();
  }

  @Override
  public Toggle toggle() {
    // The toggle comes from gateway.getUnit(), the same call ServiceProvider makes, and is not
    // cached.
    Toggle output = gateway.getUnit();
    Preconditions.b(output);
    return output;
  }

  @Override
  public SharedPreferencesProvider sharedPreferencesProvider() {
    // Cached store, so callers get one instance per AppComponent.
    return sharedPreferencesProvider.get();
  }

  @Override
  public PersonalProgramDaoProvider personalProgramDaoProvider() {
    // Returns the cached repository built from both personal program DAOs.
    return personalProgramRepository.get();
  }

  @Override
  public SdkComponent.Builder sdkComponentBuilder() {
    // Each call gives a fresh builder bound to this AppComponent. Every SessionComponent it builds
    // reads this parent's app-wide providers.
    return new SessionComponentBuilder(this);
  }

  @Override
  public Context context() {
    // Reads the context from the gateway on each call, like ContextProvider.
    Context output = gateway.getContext();
    Preconditions.b(output);
    return output;
  }

  // Adapts the gateway's brand configurations to Provider so child factories can take them.
  // Nothing is stored, so each get() asks the gateway again.
  private static final class ModelListProvider implements Provider<ArrayList<HaBrandConfiguration>> {
    private final DorneviaSdkBuilderComponent component;

    ModelListProvider(DorneviaSdkBuilderComponent component) {
      this.component = component;
    }

    @Override
    public ArrayList<HaBrandConfiguration> get() {
      ArrayList<HaBrandConfiguration> r = component.getBrandConfigurations();
      Preconditions.b(r);
      return r;
    }
  }

  // Supplies the accepted model array from the gateway on each get(). Update progress callbacks
  // and SessionComponent's primary device listener receive it.
  private static final class IntArrayProvider implements Provider<int[]> {
    private final DorneviaSdkBuilderComponent component;

    IntArrayProvider(DorneviaSdkBuilderComponent component) {
      this.component = component;
    }

    @Override
    public int[] get() {
      int[] r = component.getAcceptedModels();
      Preconditions.b(r);
      return r;
    }
  }

  // Supplies the FirmwareConfiguration from the gateway on each get(). The firmware chains of both
  // child graphs depend on it.
  private static final class FirmwareUpdateProvider
      implements Provider<FirmwareConfiguration> {
    private final DorneviaSdkBuilderComponent component;

    FirmwareUpdateProvider(DorneviaSdkBuilderComponent component) {
      this.component = component;
    }

    @Override
    public FirmwareConfiguration get() {
      FirmwareConfiguration r = component.getFirmwareConfiguration();
      Preconditions.b(r);
      return r;
    }
  }

  // Maps gateway.getDemoMode() to the DeviceConfigSet binding used by the scanners, the bond state
  // handler, the connection managers and the alt device sessions.
  private static final class ConfigProvider implements Provider<DeviceConfigSet> {
    private final DorneviaSdkBuilderComponent component;

    ConfigProvider(DorneviaSdkBuilderComponent component) {
      this.component = component;
    }

    @Override
    public DeviceConfigSet get() {
      DeviceConfigSet r = component.getDemoMode();
      Preconditions.b(r);
      return r;
    }
  }

  // Supplies the Toggle binding from gateway.getUnit() on each get(), storing no value.
  private static final class ServiceProvider implements Provider<Toggle> {
    private final DorneviaSdkBuilderComponent component;

    ServiceProvider(DorneviaSdkBuilderComponent component) {
      this.component = component;
    }

    @Override
    public Toggle get() {
      Toggle r = component.getUnit();
      Preconditions.b(r);
      return r;
    }
  }

  // Supplies the Context from gateway.getContext() on each get(); AppComponent's context field
  // holds one of these.
  private static final class ContextProvider implements Provider<Context> {
    private final DorneviaSdkBuilderComponent component;

    ContextProvider(DorneviaSdkBuilderComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context r = component.getContext();
      Preconditions.b(r);
      return r;
    }
  }

  // The only required input is the DorneviaSdkBuilderComponent. All modules are created inside
  // build().
  private static final class AppComponentBuilder implements ApplicationComponent.Builder {
    /**
     * Stays null until builderComponent(...) or the setter is called.
     */
    private DorneviaSdkBuilderComponent builderComponent;

    @Override
    public ApplicationComponent.Builder builderComponent(DorneviaSdkBuilderComponent bld) {
      this.setDorneviaSdkBuilderComponent(bld);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(builderComponent, DorneviaSdkBuilderComponent.class);
      // Every module is created here with its no-argument constructor, so callers cannot supply
      // custom modules. Two build() calls produce two unrelated graphs.
      return new AppComponent(new CommonModule(), new PersonalProgramModule(), new DatabaseModule(), new com.dornevia.android.sdk.di.module.alt.DatabaseModule(), new SharedPreferencesModule(), new PairingDatabaseModule(), builderComponent);
    }

    /**
     * Public setter that returns the concrete builder type; the interface method above returns
     * ApplicationComponent.Builder instead.
     */
    public AppComponentBuilder setDorneviaSdkBuilderComponent(DorneviaSdkBuilderComponent bld) {
      Preconditions.a(bld);
      this.builderComponent = bld;
      return this;
    }
  }

  // Builder for SessionComponent, tied to the AppComponent that created it. ProviderFactoryModule
  // is the only module a caller can supply.
  private static final class SessionComponentBuilder implements SdkComponent.Builder {
    private final AppComponent appComponent;

    /**
     * Null unless setModule(...) was called; build() fills in a default.
     */
    private ProviderFactoryModule providerModule;

    @Override
    public SdkComponent.Builder setModule(ProviderFactoryModule bld) {
      this.setModuleInternal(bld);
      return this;
    }

    @Override
    public SdkComponent build() {
      // Example: calling sdkComponentBuilder().build() with no setModule takes this branch and
      // uses a new ProviderFactoryModule(). Calling setModule(m) first skips it, and every primary
      // session-level provider is wired from m. The default is kept in the field, so a second
      // build() on the same builder reuses it.
      if (this.providerModule == null) {
        this.providerModule = new ProviderFactoryModule();
      }
      // FirmwareUpdateModule, BleModule, ConfigFactory and the alt FirmwareUpdateModule are always
      // created new. Each build() therefore gives a SessionComponent with its own cached
      // providers.
      return new SessionComponent(appComponent, providerModule, new FirmwareUpdateModule(), new BleModule(), new ConfigFactory(), new com.dornevia.android.sdk.di.module.alt.FirmwareUpdateModule());
    }

    /**
     * Private, so builders come from sdkComponentBuilder().
     */
    private SessionComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Public variant of setModule that returns the concrete builder; setModule delegates here.
     */
    public SessionComponentBuilder setModuleInternal(ProviderFactoryModule bld) {
      Preconditions.a(bld);
      this.providerModule = bld;
      return this;
    }
  }

  // Child graph with two chains: a primary chain on ProviderFactoryModule, BleModule and
  // FirmwareUpdateModule, and an alt chain on ConfigFactory and the alt FirmwareUpdateModule. It
  // reads app-wide providers through the appComponent field and caches its own providers with
  // DoubleCheck, one set per instance.
  private static final class SessionComponent implements SdkComponent {
    private final AppComponent appComponent;

    /**
     * Not cached. The compat scanners, the scan result transformer factories and the connection
     * managers of both chains in this graph share it.
     */
    private Provider<ScannerCompat> scannerCompatProvider;

    private Provider<ScanResultTransformer.Factory> scanResultTransformerFactoryProvider;

    private Provider<CompatScanner> compatScannerProvider;

    private Provider<GattTransformer.Factory> gattTransformerFactoryProvider;

    private Provider<BondStateHandler> bondStateHandlerProvider;

    private Provider<AdapterStateObserver> adapterStateObserverProvider;

    /**
     * Primary connection manager. It feeds the device session, the device scanner and the
     * connection service.
     */
    private Provider<ConnectionManager> connectionManagerProvider;

    private Provider<OperationQueue.Factory<DeviceCommand>> operationQueueFactoryProvider;

    private Provider<RequestQueue.Factory<BleRequest>> requestQueueFactoryProvider;

    /**
     * The central primary session. The model update listener, connection listener, firmware
     * factories, connection establisher, device connector, session monitor, feature controller and
     * hearing-aid manager all take it.
     */
    private Provider<DeviceSession> deviceSessionProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<ProgramStore> programStoreProvider;

    private Provider<HaDeviceManager> haDeviceManagerProvider;

    private Provider<DataModel> dataModelProvider;

    private Provider<ModelUpdateListener> modelUpdateListenerProvider;

    private Provider<SessionController> sessionControllerProvider;

    private Provider<HearingAidSettings> hearingAidSettingsProvider;

    private Provider<ProgramChangeListener> programChangeListenerProvider;

    private Provider<HearingAidController> hearingAidControllerProvider;

    private Provider<ConnectionListener> connectionListenerProvider;

    private Provider<FirmwareVersionCheck.Factory> firmwareVersionCheckFactoryProvider;

    /**
     * Loader provider, read only to build blockReaderProvider.
     */
    private Provider<FirmwareFileLoader> firmwareFileLoaderProvider;

    /**
     * Cached view of the file loader as a BlockReader. The primary candidate finder and update
     * checker share it with the alt candidate finder and update candidate checker.
     */
    private Provider<BlockReader> blockReaderProvider;

    private Provider<DeviceUpdateCandidateFinder.Factory> candidateFinderFactoryProvider;

    private Provider<FirmwareUpdateCallback> firmwareUpdateCallbackProvider;

    private Provider<BlockTransfer> blockTransferProvider;

    private Provider<DeviceUpdateChecker.Factory> deviceUpdateCheckerFactoryProvider;

    private Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> firmwareUpdateProcessFactoryProvider;

    private Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;

    /**
     * Not cached. Both name listeners, both update progress callbacks and both device listeners in
     * this graph get this same provider.
     */
    private Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;

    private Provider<NameListener> nameListenerProvider;

    private Provider<StateCallback> stateCallbackProvider;

    private Provider<UpdateProgressCallback> updateProgressCallbackProvider;

    private Provider<ByteDataListener> byteDataListenerProvider;

    private Provider<ResultCallback> resultCallbackProvider;

    private Provider<DeviceListener> deviceListenerProvider;

    private Provider<CharacteristicFactory> characteristicFactoryProvider;

    private Provider<DeviceInitPredicate> deviceInitPredicateProvider;

    private Provider<ConnectionEstablisher.Factory> connectionEstablisherFactoryProvider;

    private Provider<ModelChangeDispatcher> modelChangeDispatcherProvider;

    private Provider<DeviceConnector> deviceConnectorProvider;

    private Provider<PairedDeviceFilter> pairedDeviceFilterProvider;

    private Provider<ArrayList<BleConnectionListener>> bleConnectionListenersProvider;

    private Provider<SessionMonitor> sessionMonitorProvider;

    private Provider<FeatureController> featureControllerProvider;

    private Provider<HearingAidManager> hearingAidManagerProvider;

    private Provider<ScanResultMapper> scanResultMapperProvider;

    private Provider<DeviceScanner> deviceScannerProvider;

    private Provider<ConnectionService> connectionServiceProvider;

    private Provider<ServiceConnector> serviceConnectorProvider;

    /**
     * Fields from here on belong to the alt chain. It mirrors the primary chain's shape but uses
     * ConfigFactory and the alt firmware module, and reuses several primary providers.
     */
    private Provider<ProgramStore> altProgramStoreProvider;

    private Provider<HaDeviceManager> altHaDeviceManagerProvider;

    private Provider<OperationQueue.Factory<DeviceCommand>> altOperationQueueFactoryProvider;

    private Provider<DeviceSession> altDeviceSessionProvider;

    private Provider<DataModel> altDataModelProvider;

    private Provider<ModelUpdateListener> altModelUpdateListenerProvider;

    private Provider<SessionController> altSessionControllerProvider;

    private Provider<HearingAidSettings> altHearingAidSettingsProvider;

    private Provider<ProgramChangeListener> altProgramChangeListenerProvider;

    private Provider<HearingAidController> altHearingAidControllerProvider;

    private Provider<ConnectionListener> altConnectionListenerProvider;

    private Provider<FirmwareVersionCheck.Factory> altFirmwareVersionCheckFactoryProvider;

    private Provider<DeviceUpdateCandidateFinder.Factory> altCandidateFinderFactoryProvider;

    private Provider<FirmwareUpdateCallback> altFirmwareUpdateCallbackProvider;

    private Provider<BlockTransfer> altBlockTransferProvider;

    private Provider<UpdateCandidateChecker> updateCandidateCheckerProvider;

    private Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> altFirmwareUpdateProcessFactoryProvider;

    private Provider<FirmwareUpdateController> firmwareUpdateControllerProvider;

    private Provider<NameListener> altNameListenerProvider;

    private Provider<UpdateProgressCallback> altUpdateProgressCallbackProvider;

    private Provider<StateCallback> altStateCallbackProvider;

    private Provider<DeviceRepository> altDeviceRepositoryProvider;

    private Provider<ResultCallback> altResultCallbackProvider;

    private Provider<ByteDataListener> altByteDataListenerProvider;

    private Provider<DeviceListener> altDeviceListenerProvider;

    private Provider<CharacteristicFactory> altCharacteristicFactoryProvider;

    private Provider<DeviceInitPredicate> altDeviceInitPredicateProvider;

    private Provider<ConnectionEstablisher.Factory> altConnectionEstablisherFactoryProvider;

    private Provider<ModelChangeDispatcher> altModelChangeDispatcherProvider;

    private Provider<DeviceConnector> altDeviceConnectorProvider;

    private Provider<ArrayList<BleConnectionListener>> altBleConnectionListenersProvider;

    private Provider<SessionMonitor> altSessionMonitorProvider;

    private Provider<FeatureController> altFeatureControllerProvider;

    private Provider<HearingAidManager> altHearingAidManagerProvider;

    private Provider<ScanResultTransformer.Factory> altScanResultTransformerFactoryProvider;

    private Provider<CompatScanner> altCompatScannerProvider;

    private Provider<GattTransformer.Factory> altGattTransformerFactoryProvider;

    private Provider<ConnectionManager> altConnectionManagerProvider;

    private Provider<ConnectionService> altConnectionServiceProvider;

    private Provider<ServiceConnector> altServiceConnectorProvider;

    /**
     * Each call builds and injects a new demo-mode service. The manager and connector injected
     * into it are the cached alt ones, so repeated calls share them.
     */
    private DemoModeController.DemoModeService newDemoModeService() {
      DemoModeController.DemoModeService instance = ComponentBuilderFactory.newBuilder();
      injectDemoModeService(instance);
      return instance;
    }

    /**
     * Each call builds and injects a new mission-mode service; the scanner, manager and connector
     * it receives are cached per SessionComponent.
     */
    private DemoModeController.MissionModeService newMissionModeService() {
      DemoModeController.MissionModeService instance = ModuleBuilderFactory.newBuilder();
      injectMissionModeService(instance);
      return instance;
    }

    private SessionComponent(AppComponent appComponent, ProviderFactoryModule providerModule, FirmwareUpdateModule firmwareUpdateModule, BleModule bleModule, ConfigFactory configModule, com.dornevia.android.sdk.di.module.alt.FirmwareUpdateModule altFirmwareUpdateModule) {
      // The parent is assigned before initialize, which reads appComponent fields for the context,
      // coroutines and other app-wide providers; the reverse order would throw on a null parent.
      this.appComponent = appComponent;
      initialize(providerModule, firmwareUpdateModule, bleModule, configModule, altFirmwareUpdateModule);
    }

    /**
     * The primary chain is wired first, then the alt chain. Within each, a provider is assigned
     * before anything that takes it, because create calls capture the field's current value. For
     * example, the device session must follow the connection manager and both queue factories.
     */
    private void initialize(final ProviderFactoryModule providerModule,
                            final FirmwareUpdateModule firmwareUpdateModule,
                            final BleModule bleModule,
                            final ConfigFactory configModule,
                            final com.dornevia.android.sdk.di.module.alt.FirmwareUpdateModule altFirmwareUpdateModule) {
      // Unwrapped. The compat scanner here and the alt scanner chain at the end both take this
      // provider.
      this.scannerCompatProvider = ScannerCompat_Factory.create(appComponent.context);
      // Assigned before the compat scanner, which takes it as its last input.
      this.scanResultTransformerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideScanResultTransformerFactoryFactory.create(bleModule, scannerCompatProvider));
      this.compatScannerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideCompatScannerFactory.create(bleModule,
              appComponent.context,
              appComponent.coroutineProvider,
              appComponent.configProvider,
              scannerCompatProvider,
              scanResultTransformerFactoryProvider));
      // Gatt transformer factory from the provider module alone; ServiceComponent's counterpart
      // also takes the request tracker.
      this.gattTransformerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideGattTransformerFactoryFactory.create(providerModule));
      // The bond state handler and the adapter state observer are not cached, and the alt
      // connection manager receives these same providers.
      this.bondStateHandlerProvider = BondStateHandler_Factory.create(appComponent.coroutineProvider, appComponent.configProvider);
      this.adapterStateObserverProvider = AdapterStateObserver_Factory.create(appComponent.context, appComponent.coroutineProvider);
      // Gathers the compat scanner, the gatt transformer factory, the bond handler, the request
      // tracker, scanner compat and the adapter observer, so all of them are assigned above.
      this.connectionManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideConnectionManagerFactory.create(providerModule,
              appComponent.context,
              appComponent.configProvider,
              compatScannerProvider,
              gattTransformerFactoryProvider,
              bondStateHandlerProvider,
              appComponent.requestTracker,
              scannerCompatProvider,
              adapterStateObserverProvider));
      // The operation queue factory uses the second integer list; the request queue factory below
      // uses the first.
      this.operationQueueFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideOperationQueueFactoryFactory.create(providerModule,
              appComponent.secondIntegerListProvider,
              appComponent.coroutineProvider));
      this.requestQueueFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideRequestQueueFactoryFactory.create(providerModule,
              appComponent.integerListProvider,
              appComponent.requestTracker,
              appComponent.coroutineProvider));
      // Built after the connection manager and both queue factories it needs. It is cached, so
      // every consumer in this graph's primary chain holds the same session.
      this.deviceSessionProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDeviceSessionFactory.create(providerModule,
              appComponent.requestTracker,
              appComponent.coroutineProvider,
              appComponent.responseHandlerFactory,
              connectionManagerProvider,
              operationQueueFactoryProvider,
              requestQueueFactoryProvider));
      // Device repository backed by the app-wide primary SharedPreferences provider.
      this.deviceRepositoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDeviceRepositoryFactory.create(providerModule, appComponent.preferences));
      // The program store joins the three primary DAOs with the device repository. The hearing-aid
      // device manager and, through it, the data model sit on top of it.
      this.programStoreProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideProgramStoreFactory.create(providerModule,
              appComponent.personalProgramDao,
              appComponent.programPreferencesDao,
              appComponent.ipDataDao,
              deviceRepositoryProvider));
      // The device manager comes before the data model on the next line, because the data model
      // factory takes the device manager provider.
      this.haDeviceManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideHaDeviceManagerFactory.create(providerModule, programStoreProvider));
      this.dataModelProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDataModelFactory.create(providerModule, haDeviceManagerProvider));
      // The model update listener is derived from the device session, not from the data model.
      this.modelUpdateListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideModelUpdateListenerFactory.create(providerModule, deviceSessionProvider));
      this.sessionControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideSessionControllerFactory.create(providerModule,
              appComponent.context,
              appComponent.broadcastNotifierProvider,
              haDeviceManagerProvider));
      // The settings take SessionProvider_Factory's shared instance in addition to this graph's
      // own providers.
      this.hearingAidSettingsProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideHearingAidSettingsFactory.create(providerModule,
              dataModelProvider,
              modelUpdateListenerProvider,
              SessionProvider_Factory.getInstance(),
              sessionControllerProvider,
              haDeviceManagerProvider));
      this.programChangeListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideProgramChangeListenerFactory.create(providerModule,
              dataModelProvider,
              modelUpdateListenerProvider,
              haDeviceManagerProvider));
      // Needs the program change listener, so it comes after it. It also receives the app-wide
      // toggle and ModelProvider_Factory's instance.
      this.hearingAidControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideHearingAidControllerFactory.create(providerModule,
              modelUpdateListenerProvider,
              dataModelProvider,
              programStoreProvider,
              haDeviceManagerProvider,
              sessionControllerProvider,
              programChangeListenerProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance()));
      this.connectionListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideConnectionListenerFactory.create(providerModule, deviceSessionProvider));
      // The firmware version check factory is built from firmwareUpdateModule with the primary
      // device session and the firmware configuration backed by the gateway.
      this.firmwareVersionCheckFactoryProvider = DoubleCheck.provider(ProvideFirmwareVersionCheckFactoryFactory.create(firmwareUpdateModule,
              deviceSessionProvider,
              DataProvider_Factory.getInstance(),
              StateProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));
      this.firmwareFileLoaderProvider = FirmwareFileLoader_Factory.create(appComponent.context, appComponent.firmwareUpdateProvider);
      // DoubleCheck over the loader provider caches the loader that is used as a BlockReader, even
      // though firmwareFileLoaderProvider itself is not cached.
      this.blockReaderProvider = DoubleCheck.provider((Provider) firmwareFileLoaderProvider);
      this.candidateFinderFactoryProvider = DoubleCheck.provider(ProvideCandidateFinderFactoryFactory.create(firmwareUpdateModule,
              deviceSessionProvider,
              appComponent.coroutineProvider,
              blockReaderProvider,
              TimeoutProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));
      this.firmwareUpdateCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideFirmwareUpdateCallbackFactory.create(providerModule));
      // Not wrapped in DoubleCheck, so this graph leaves any reuse of BlockTransfer objects to
      // ProvideBlockTransferFactory.
      this.blockTransferProvider = ProvideBlockTransferFactory.create(firmwareUpdateModule, deviceSessionProvider);
      // Aggregates the version check, candidate finder, block reader, callback, data model and
      // block transfer, so all of them must be assigned above.
      this.deviceUpdateCheckerFactoryProvider = DoubleCheck.provider(ProvideDeviceUpdateCheckerFactoryFactory.create(firmwareUpdateModule,
              appComponent.coroutineProvider,
              DataProvider_Factory.getInstance(),
              TimeoutProvider_Factory.getInstance(),
              firmwareVersionCheckFactoryProvider,
              candidateFinderFactoryProvider,
              blockReaderProvider,
              appComponent.firmwareUpdateProvider,
              firmwareUpdateCallbackProvider,
              dataModelProvider,
              blockTransferProvider));
      // The process factory feeds the firmware update manager, which in turn feeds the name
      // listener, the update progress callback and the hearing-aid manager.
      this.firmwareUpdateProcessFactoryProvider = DoubleCheck.provider(ProvideFirmwareUpdateProcessFactoryFactory.create(firmwareUpdateModule,
              deviceSessionProvider,
              deviceUpdateCheckerFactoryProvider,
              dataModelProvider,
              appComponent.coroutineProvider,
              appComponent.firmwareUpdateProvider));
      this.firmwareUpdateManagerProvider = DoubleCheck.provider(ProvideFirmwareUpdateManagerFactory.create(firmwareUpdateModule,
              firmwareUpdateProcessFactoryProvider,
              appComponent.coroutineProvider));
      // Unwrapped checker provider built from the firmware configuration; the alt chain reuses it.
      this.firmwareUpdateCheckerProvider = FirmwareUpdateChecker_Factory.create(appComponent.firmwareUpdateProvider);
      // The name listener needs the firmware update manager and the hearing-aid controller, so it
      // follows both.
      this.nameListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideNameListenerFactory.create(providerModule,
              dataModelProvider,
              modelUpdateListenerProvider,
              hearingAidSettingsProvider,
              hearingAidControllerProvider,
              connectionListenerProvider,
              haDeviceManagerProvider,
              sessionControllerProvider,
              programChangeListenerProvider,
              firmwareUpdateManagerProvider,
              appComponent.coroutineProvider,
              firmwareUpdateCheckerProvider));
      this.stateCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideStateCallbackFactory.create(providerModule,
              dataModelProvider,
              sessionControllerProvider));
      // This update progress callback also takes the firmware configuration provider;
      // ServiceComponent's version does not.
      this.updateProgressCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideUpdateProgressCallbackFactory.create(providerModule,
              dataModelProvider,
              firmwareUpdateCheckerProvider,
              firmwareUpdateManagerProvider,
              sessionControllerProvider,
              firmwareUpdateCallbackProvider,
              appComponent.intArrayProvider,
              appComponent.modelListProvider,
              appComponent.firmwareUpdateProvider));
      this.byteDataListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideByteDataListenerFactory.create(providerModule,
              dataModelProvider,
              DataProvider_Factory.getInstance()));
      this.resultCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideResultCallbackFactory.create(providerModule,
              appComponent.personalProgramDao,
              appComponent.programPreferencesDao,
              appComponent.ipDataDao,
              deviceRepositoryProvider));
      // The device listener takes nineteen providers, including the callbacks and listeners just
      // built, so it must come after the result callback. Unlike ServiceComponent's, it also
      // receives the accepted-model array provider.
      this.deviceListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDeviceListenerFactory.create(providerModule,
              nameListenerProvider,
              connectionListenerProvider,
              stateCallbackProvider,
              hearingAidControllerProvider,
              dataModelProvider,
              firmwareUpdateCallbackProvider,
              programStoreProvider,
              haDeviceManagerProvider,
              deviceRepositoryProvider,
              sessionControllerProvider,
              updateProgressCallbackProvider,
              byteDataListenerProvider,
              resultCallbackProvider,
              appComponent.coroutineProvider,
              appComponent.intArrayProvider,
              appComponent.modelListProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance(),
              firmwareUpdateCheckerProvider));
      // The characteristic factory needs the device listener and byte data listener, both assigned
      // above.
      this.characteristicFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideCharacteristicFactoryFactory.create(providerModule,
              dataModelProvider,
              deviceListenerProvider,
              appComponent.firmwareUpdateProvider,
              byteDataListenerProvider));
      this.deviceInitPredicateProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDeviceInitPredicateFactory.create(providerModule,
              dataModelProvider,
              appComponent.serviceProvider));
      // SingletonProvider_Factory's instance is passed as a raw Provider, and the device-init
      // predicate is the last input.
      this.connectionEstablisherFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideConnectionEstablisherFactoryFactory.create(providerModule,
              deviceSessionProvider,
              deviceListenerProvider,
              characteristicFactoryProvider,
              dataModelProvider,
              (Provider) SingletonProvider_Factory.getInstance(),
              deviceInitPredicateProvider));
      // Uses the app-wide Handler, which every other model change dispatcher built from this
      // AppComponent also receives.
      this.modelChangeDispatcherProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideModelChangeDispatcherFactory.create(providerModule,
              modelUpdateListenerProvider,
              dataModelProvider,
              appComponent.handler));
      // The device connector ties together the session, establisher factory, update progress
      // callback, listener, dispatcher, data model, device manager and characteristic factory. It
      // is one of the inputs to the BLE connection listeners below.
      this.deviceConnectorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDeviceConnectorFactory.create(providerModule,
              deviceSessionProvider,
              connectionEstablisherFactoryProvider,
              updateProgressCallbackProvider,
              deviceListenerProvider,
              modelChangeDispatcherProvider,
              dataModelProvider,
              haDeviceManagerProvider,
              characteristicFactoryProvider));
      // The paired device filter is not cached; it reads the app-wide pairing DAO.
      this.pairedDeviceFilterProvider = PairedDeviceFilter_Factory.create(appComponent.coroutineProvider, appComponent.inAppPairingDao);
      this.bleConnectionListenersProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideBleConnectionListenersFactory.create(providerModule,
              deviceConnectorProvider,
              deviceListenerProvider,
              pairedDeviceFilterProvider));
      this.sessionMonitorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideSessionMonitorFactory.create(providerModule, deviceSessionProvider));
      this.featureControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideFeatureControllerFactory.create(providerModule,
              dataModelProvider,
              deviceSessionProvider,
              appComponent.featureFlagsProvider));
      // The hearing-aid manager takes eighteen providers. It comes after everything it lists and
      // before the device scanner that takes it.
      this.hearingAidManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideHearingAidManagerFactory.create(providerModule,
              appComponent.context,
              bleConnectionListenersProvider,
              hearingAidControllerProvider,
              hearingAidSettingsProvider,
              connectionListenerProvider,
              modelChangeDispatcherProvider,
              deviceSessionProvider,
              firmwareUpdateManagerProvider,
              dataModelProvider,
              haDeviceManagerProvider,
              updateProgressCallbackProvider,
              deviceRepositoryProvider,
              sessionMonitorProvider,
              featureControllerProvider,
              sessionControllerProvider,
              TimeProvider_Factory.getInstance(),
              appComponent.bluetoothBondMonitorProvider,
              appComponent.serviceProvider));
      // This scan result mapper takes the scan result transformer factory as its fourth input;
      // ServiceComponent's mapper takes the advertisement parser instead.
      this.scanResultMapperProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideScanResultMapperFactory.create(bleModule,
              appComponent.coroutineProvider,
              appComponent.modernScanParserProvider,
              appComponent.legacyScanParserProvider,
              scanResultTransformerFactoryProvider));
      // The device scanner needs the hearing-aid manager and the connection manager. It is
      // injected into mission-mode services.
      this.deviceScannerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideDeviceScannerFactory.create(bleModule,
              appComponent.context,
              appComponent.coroutineProvider,
              hearingAidManagerProvider,
              scanResultMapperProvider,
              connectionManagerProvider));
      this.connectionServiceProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideConnectionServiceFactory.create(providerModule,
              appComponent.context,
              connectionManagerProvider));
      // The service connector wraps the connection service. It is injected into mission-mode
      // services along with the scanner and the manager.
      this.serviceConnectorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideServiceConnectorFactory.create(providerModule,
              appComponent.context,
              connectionServiceProvider));

      // The alt chain starts here. Its program store is built from the alt DAOs alone, with no
      // device repository.
      this.altProgramStoreProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltProgramStoreFactory.create(configModule,
              appComponent.altPersonalProgramDao,
              appComponent.altProgramPreferencesDao,
              appComponent.altIpDataDao));
      this.altHaDeviceManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltHaDeviceManagerFactory.create(configModule, altProgramStoreProvider));
      // The alt operation queue factory reads the same cached second integer list as the primary
      // one.
      this.altOperationQueueFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltOperationQueueFactoryFactory.create(configModule,
              appComponent.secondIntegerListProvider,
              appComponent.coroutineProvider));
      // The alt device session uses the config set from getDemoMode(), the alt device manager and
      // the alt operation queue. It takes no connection manager or request queue.
      this.altDeviceSessionProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltDeviceSessionFactory.create(configModule,
              appComponent.configProvider,
              altHaDeviceManagerProvider,
              altOperationQueueFactoryProvider));
      this.altDataModelProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltDataModelFactory.create(configModule, altHaDeviceManagerProvider));
      this.altModelUpdateListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltModelUpdateListenerFactory.create(configModule, altDeviceSessionProvider));
      this.altSessionControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltSessionControllerFactory.create(configModule,
              appComponent.context,
              appComponent.broadcastNotifierProvider,
              altHaDeviceManagerProvider));
      this.altHearingAidSettingsProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltHearingAidSettingsFactory.create(configModule,
              altModelUpdateListenerProvider,
              altDataModelProvider,
              altHaDeviceManagerProvider,
              altSessionControllerProvider,
              SessionProvider_Factory.getInstance()));
      this.altProgramChangeListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltProgramChangeListenerFactory.create(configModule,
              altDataModelProvider,
              altModelUpdateListenerProvider,
              altHaDeviceManagerProvider));
      this.altHearingAidControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltHearingAidControllerFactory.create(configModule,
              altModelUpdateListenerProvider,
              altDataModelProvider,
              altProgramStoreProvider,
              altHaDeviceManagerProvider,
              altSessionControllerProvider,
              altProgramChangeListenerProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance()));
      this.altConnectionListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltConnectionListenerFactory.create(configModule, altDeviceSessionProvider));
      // The alt firmware factories use the alt device session but share the firmware configuration
      // provider with the primary chain.
      this.altFirmwareVersionCheckFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareVersionCheckFactoryFactory.create(altFirmwareUpdateModule,
              altDeviceSessionProvider,
              DataProvider_Factory.getInstance(),
              StateProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));
      // Shares the primary blockReaderProvider, so both chains read through the same cached loader
      // in this graph.
      this.altCandidateFinderFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideCandidateFinderFactoryFactory.create(altFirmwareUpdateModule,
              altDeviceSessionProvider,
              appComponent.coroutineProvider,
              blockReaderProvider,
              TimeoutProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));
      this.altFirmwareUpdateCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltFirmwareUpdateCallbackFactory.create(configModule));
      this.altBlockTransferProvider = com.dornevia.android.sdk.di.module.alt.ProvideBlockTransferFactory.create(altFirmwareUpdateModule, altDeviceSessionProvider);
      // The update candidate checker takes the place that the device update checker factory has in
      // the primary chain, and is wired from alt inputs.
      this.updateCandidateCheckerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideUpdateCandidateCheckerFactory.create(altFirmwareUpdateModule,
              appComponent.coroutineProvider,
              DataProvider_Factory.getInstance(),
              blockReaderProvider,
              TimeoutProvider_Factory.getInstance(),
              altFirmwareVersionCheckFactoryProvider,
              altCandidateFinderFactoryProvider,
              appComponent.firmwareUpdateProvider,
              altFirmwareUpdateCallbackProvider,
              altDataModelProvider,
              altBlockTransferProvider));
      this.altFirmwareUpdateProcessFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareUpdateProcessFactoryFactory.create(altFirmwareUpdateModule,
              altDeviceSessionProvider,
              updateCandidateCheckerProvider,
              altDataModelProvider,
              appComponent.coroutineProvider,
              appComponent.firmwareUpdateProvider));
      // The firmware update controller feeds the alt name listener, the alt update progress
      // callback and the alt hearing-aid manager.
      this.firmwareUpdateControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareUpdateControllerFactory.create(altFirmwareUpdateModule,
              altFirmwareUpdateProcessFactoryProvider,
              appComponent.coroutineProvider));
      // The alt name listener reuses the primary firmwareUpdateCheckerProvider.
      this.altNameListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltNameListenerFactory.create(configModule,
              altDataModelProvider,
              altModelUpdateListenerProvider,
              appComponent.coroutineProvider,
              altHearingAidSettingsProvider,
              altHearingAidControllerProvider,
              altConnectionListenerProvider,
              altHaDeviceManagerProvider,
              altSessionControllerProvider,
              altProgramChangeListenerProvider,
              firmwareUpdateControllerProvider,
              firmwareUpdateCheckerProvider));
      this.altUpdateProgressCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltUpdateProgressCallbackFactory.create(configModule,
              altDataModelProvider,
              firmwareUpdateControllerProvider,
              altSessionControllerProvider,
              altFirmwareUpdateCallbackProvider,
              firmwareUpdateCheckerProvider,
              appComponent.intArrayProvider,
              appComponent.modelListProvider));
      // The alt state callback, the alt device repository and, below, the alt byte data listener
      // come from configModule alone, unlike their primary counterparts.
      this.altStateCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltStateCallbackFactory.create(configModule));
      this.altDeviceRepositoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltDeviceRepositoryFactory.create(configModule));
      // The alt result callback uses the alt DAOs together with the alt device repository just
      // assigned.
      this.altResultCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltResultCallbackFactory.create(configModule,
              appComponent.altPersonalProgramDao,
              appComponent.altProgramPreferencesDao,
              appComponent.altIpDataDao,
              altDeviceRepositoryProvider));
      this.altByteDataListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltByteDataListenerFactory.create(configModule));
      // The alt device listener takes the alt callbacks and listeners above, so it must follow
      // them.
      this.altDeviceListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltDeviceListenerFactory.create(configModule,
              altNameListenerProvider,
              altUpdateProgressCallbackProvider,
              altConnectionListenerProvider,
              altStateCallbackProvider,
              altHearingAidControllerProvider,
              altDataModelProvider,
              altFirmwareUpdateCallbackProvider,
              altProgramStoreProvider,
              altHaDeviceManagerProvider,
              altDeviceRepositoryProvider,
              altSessionControllerProvider,
              altResultCallbackProvider,
              appComponent.modelListProvider,
              altByteDataListenerProvider,
              appComponent.coroutineProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance(),
              firmwareUpdateCheckerProvider));
      this.altCharacteristicFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltCharacteristicFactoryFactory.create(configModule,
              altDataModelProvider,
              altDeviceListenerProvider,
              appComponent.firmwareUpdateProvider,
              altByteDataListenerProvider));
      this.altDeviceInitPredicateProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltDeviceInitPredicateFactory.create(configModule,
              altDataModelProvider,
              appComponent.serviceProvider));
      // The argument order differs from the primary establisher factory: the device-init predicate
      // comes before the raw SingletonProvider, and no data model is passed.
      this.altConnectionEstablisherFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltConnectionEstablisherFactoryFactory.create(configModule,
              altDeviceSessionProvider,
              altDeviceListenerProvider,
              altCharacteristicFactoryProvider,
              altDeviceInitPredicateProvider,
              (Provider) SingletonProvider_Factory.getInstance()));
      this.altModelChangeDispatcherProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltModelChangeDispatcherFactory.create(configModule,
              altModelUpdateListenerProvider,
              altDataModelProvider,
              appComponent.handler));
      this.altDeviceConnectorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltDeviceConnectorFactory.create(configModule,
              altDeviceSessionProvider,
              altConnectionEstablisherFactoryProvider,
              altUpdateProgressCallbackProvider,
              altDeviceListenerProvider,
              altModelChangeDispatcherProvider,
              altDataModelProvider,
              altHaDeviceManagerProvider,
              altCharacteristicFactoryProvider));
      // The alt BLE connection listeners get no paired device filter.
      this.altBleConnectionListenersProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltBleConnectionListenersFactory.create(configModule,
              altDeviceConnectorProvider,
              altDeviceListenerProvider));
      this.altSessionMonitorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltSessionMonitorFactory.create(configModule, altDeviceSessionProvider));
      this.altFeatureControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltFeatureControllerFactory.create(configModule,
              altDataModelProvider,
              altDeviceSessionProvider,
              appComponent.featureFlagsProvider));
      // The alt hearing-aid manager receives the same bond monitor and toggle providers as the
      // primary one, plus TimeProvider_Factory's instance. It is injected into demo-mode services.
      this.altHearingAidManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltHearingAidManagerFactory.create(configModule,
              appComponent.context,
              altBleConnectionListenersProvider,
              altHearingAidControllerProvider,
              altHearingAidSettingsProvider,
              altConnectionListenerProvider,
              altModelChangeDispatcherProvider,
              altDeviceSessionProvider,
              firmwareUpdateControllerProvider,
              altDataModelProvider,
              altHaDeviceManagerProvider,
              altUpdateProgressCallbackProvider,
              TimeProvider_Factory.getInstance(),
              altDeviceRepositoryProvider,
              altSessionMonitorProvider,
              altSessionControllerProvider,
              altFeatureControllerProvider,
              appComponent.bluetoothBondMonitorProvider,
              appComponent.serviceProvider));
      // The alt scanning and connection objects come last. They reuse scannerCompatProvider, the
      // bond state handler, the request tracker and the adapter observer from the primary chain.
      this.altScanResultTransformerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltScanResultTransformerFactoryFactory.create(configModule, scannerCompatProvider));
      this.altCompatScannerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltCompatScannerFactory.create(configModule,
              appComponent.context,
              appComponent.coroutineProvider,
              appComponent.configProvider,
              scannerCompatProvider,
              altScanResultTransformerFactoryProvider));
      this.altGattTransformerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltGattTransformerFactoryFactory.create(configModule));
      // The alt connection manager's only consumer is the alt connection service below; the alt
      // device session does not take it.
      this.altConnectionManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltConnectionManagerFactory.create(configModule,
              appComponent.context,
              appComponent.configProvider,
              scannerCompatProvider,
              altCompatScannerProvider,
              altGattTransformerFactoryProvider,
              bondStateHandlerProvider,
              appComponent.requestTracker,
              adapterStateObserverProvider));
      this.altConnectionServiceProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltConnectionServiceFactory.create(configModule,
              appComponent.context,
              altConnectionManagerProvider));
      // The alt service connector is injected into demo-mode services.
      this.altServiceConnectorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.session.ProvideAltServiceConnectorFactory.create(configModule,
              appComponent.context,
              altConnectionServiceProvider));
    }

    private DemoModeController.MissionModeService injectMissionModeService(DemoModeController.MissionModeService instance) {
      // All three get() calls hit DoubleCheck providers, so repeated injections from this
      // SessionComponent pass the same scanner, manager and connector.
      MissionModeServiceInjector.inject(instance, deviceScannerProvider.get());
      MissionModeServiceInjector.inject(instance, hearingAidManagerProvider.get());
      MissionModeServiceInjector.inject(instance, serviceConnectorProvider.get());
      return instance;
    }

    private DemoModeController.DemoModeService injectDemoModeService(DemoModeController.DemoModeService instance) {
      // Demo-mode services receive the alt manager and the alt connector, which are also cached
      // per SessionComponent.
      DemoModeServiceInjector.inject(instance, altHearingAidManagerProvider.get());
      DemoModeServiceInjector.inject(instance, altServiceConnectorProvider.get());
      return instance;
    }

    private DemoModeController injectDemoModeController(DemoModeController instance) {
      // Fills the controller with a new demo-mode service first, then a new mission-mode service.
      // The services themselves are fresh objects, but what they hold is cached.
      DemoModeControllerInjector.inject(instance, newDemoModeService());
      DemoModeControllerInjector.inject(instance, newMissionModeService());
      return instance;
    }

    @Override
    public void inject(DemoModeController.MissionModeService missionModeService) {
      // Fills a mission-mode service that the caller created, using the same helper as
      // newMissionModeService().
      injectMissionModeService(missionModeService);
    }

    @Override
    public void inject(DemoModeController.DemoModeService demoModeService) {
      // Fills a demo-mode service that the caller created with the alt manager and connector.
      injectDemoModeService(demoModeService);
    }

    @Override
    public void inject(DemoModeController demoModeController) {
      // Builds and injects both nested services before handing them to the controller.
      injectDemoModeController(demoModeController);
    }
  }

  // Second child graph, created by appComponentApi(). It creates its own five modules instead of
  // using a builder, and wires the same kind of primary and alt chains with BleScannerFactory in
  // place of the compat scanner.
  private static final class ServiceComponent implements AppComponentApi {
    private final AppComponent appComponent;

    /**
     * The modules are final fields set in the constructor before initialize() reads them.
     */
    private final ScanModule scanModule;

    private final ServiceModule serviceModule;

    private final FirmwareUpdateModule firmwareUpdateModule;

    private final com.dornevia.android.sdk.di.module.alt.ServiceModule altServiceModule;

    private final com.dornevia.android.sdk.di.module.alt.FirmwareUpdateModule altFirmwareUpdateModule;

    private Provider<ScanResultTransformer.Factory> scanResultTransformerFactoryProvider;

    /**
     * Scanner factory used by this graph's connection manager in place of the compat scanner.
     */
    private Provider<BleScannerFactory> bleScannerFactoryProvider;

    private Provider<GattTransformer.Factory> gattTransformerFactoryProvider;

    private Provider<ConnectionManager> connectionManagerProvider;

    private Provider<OperationQueue.Factory<DeviceCommand>> operationQueueFactoryProvider;

    private Provider<RequestQueue.Factory<BleRequest>> requestQueueFactoryProvider;

    private Provider<DeviceSession> deviceSessionProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<ProgramStore> programStoreProvider;

    private Provider<HaDeviceManager> haDeviceManagerProvider;

    private Provider<DataModel> dataModelProvider;

    private Provider<ModelUpdateListener> modelUpdateListenerProvider;

    private Provider<SessionController> sessionControllerProvider;

    private Provider<HearingAidSettings> hearingAidSettingsProvider;

    private Provider<ProgramChangeListener> programChangeListenerProvider;

    private Provider<HearingAidController> hearingAidControllerProvider;

    private Provider<ConnectionListener> connectionListenerProvider;

    private Provider<FirmwareVersionCheck.Factory> firmwareVersionCheckFactoryProvider;

    private Provider<FirmwareFileLoader> firmwareFileLoaderProvider;

    private Provider<BlockReader> blockReaderProvider;

    private Provider<DeviceUpdateCandidateFinder.Factory> candidateFinderFactoryProvider;

    private Provider<FirmwareUpdateCallback> firmwareUpdateCallbackProvider;

    private Provider<BlockTransfer> blockTransferProvider;

    private Provider<DeviceUpdateChecker.Factory> deviceUpdateCheckerFactoryProvider;

    private Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> firmwareUpdateProcessFactoryProvider;

    private Provider<FirmwareUpdateManager> firmwareUpdateManagerProvider;

    private Provider<FirmwareUpdateChecker> firmwareUpdateCheckerProvider;

    private Provider<NameListener> nameListenerProvider;

    private Provider<StateCallback> stateCallbackProvider;

    private Provider<UpdateProgressCallback> updateProgressCallbackProvider;

    private Provider<ByteDataListener> byteDataListenerProvider;

    private Provider<ResultCallback> resultCallbackProvider;

    private Provider<DeviceListener> deviceListenerProvider;

    private Provider<CharacteristicFactory> characteristicFactoryProvider;

    private Provider<DeviceInitPredicate> deviceInitPredicateProvider;

    private Provider<ConnectionEstablisher.Factory> connectionEstablisherFactoryProvider;

    private Provider<ModelChangeDispatcher> modelChangeDispatcherProvider;

    private Provider<DeviceConnector> deviceConnectorProvider;

    private Provider<PairedDeviceFilter> pairedDeviceFilterProvider;

    private Provider<ArrayList<BleConnectionListener>> bleConnectionListenersProvider;

    private Provider<SessionMonitor> sessionMonitorProvider;

    private Provider<FeatureController> featureControllerProvider;

    private Provider<HearingAidManager> hearingAidManagerProvider;

    private Provider<ScanResultMapper> scanResultMapperProvider;

    private Provider<DeviceScanner> deviceScannerProvider;

    private Provider<ConnectionService> connectionServiceProvider;

    private Provider<ServiceConnector> serviceConnectorProvider;

    private Provider<ProgramStore> altProgramStoreProvider;

    private Provider<HaDeviceManager> altHaDeviceManagerProvider;

    private Provider<OperationQueue.Factory<DeviceCommand>> altOperationQueueFactoryProvider;

    private Provider<DeviceSession> altDeviceSessionProvider;

    private Provider<DataModel> altDataModelProvider;

    private Provider<ModelUpdateListener> altModelUpdateListenerProvider;

    private Provider<SessionController> altSessionControllerProvider;

    private Provider<HearingAidSettings> altHearingAidSettingsProvider;

    private Provider<ProgramChangeListener> altProgramChangeListenerProvider;

    private Provider<HearingAidController> altHearingAidControllerProvider;

    private Provider<ConnectionListener> altConnectionListenerProvider;

    private Provider<FirmwareVersionCheck.Factory> altFirmwareVersionCheckFactoryProvider;

    private Provider<DeviceUpdateCandidateFinder.Factory> altCandidateFinderFactoryProvider;

    private Provider<FirmwareUpdateCallback> altFirmwareUpdateCallbackProvider;

    private Provider<BlockTransfer> altBlockTransferProvider;

    private Provider<UpdateCandidateChecker> updateCandidateCheckerProvider;

    private Provider<FirmwareUpdateProcess.FirmwareUpdateProcessFactory> altFirmwareUpdateProcessFactoryProvider;

    private Provider<FirmwareUpdateController> firmwareUpdateControllerProvider;

    private Provider<NameListener> altNameListenerProvider;

    private Provider<UpdateProgressCallback> altUpdateProgressCallbackProvider;

    private Provider<StateCallback> altStateCallbackProvider;

    private Provider<DeviceRepository> altDeviceRepositoryProvider;

    private Provider<ByteDataListener> altByteDataListenerProvider;

    private Provider<ResultCallback> altResultCallbackProvider;

    private Provider<DeviceListener> altDeviceListenerProvider;

    private Provider<CharacteristicFactory> altCharacteristicFactoryProvider;

    private Provider<DeviceInitPredicate> altDeviceInitPredicateProvider;

    private Provider<ConnectionEstablisher.Factory> altConnectionEstablisherFactoryProvider;

    private Provider<ModelChangeDispatcher> altModelChangeDispatcherProvider;

    private Provider<DeviceConnector> altDeviceConnectorProvider;

    private Provider<ArrayList<BleConnectionListener>> altBleConnectionListenersProvider;

    private Provider<SessionMonitor> altSessionMonitorProvider;

    private Provider<FeatureController> altFeatureControllerProvider;

    private Provider<HearingAidManager> altHearingAidManagerProvider;

    private Provider<ScanResultTransformer.Factory> altScanResultTransformerFactoryProvider;

    /**
     * Alt scanner factory, used by the alt connection manager at the end of initialize().
     */
    private Provider<BleScannerFactory> altBleScannerFactoryProvider;

    private Provider<GattTransformer.Factory> altGattTransformerFactoryProvider;

    private Provider<ConnectionManager> altConnectionManagerProvider;

    private Provider<ConnectionService> altConnectionServiceProvider;

    private Provider<ServiceConnector> altServiceConnectorProvider;

    private DemoModeController.DemoModeService newDemoModeService() {
      // Each call creates a new demo-mode service and injects this graph's cached alt manager and
      // connector into it.
      DemoModeController.DemoModeService instance = ComponentBuilderFactory.newBuilder();
      injectDemoModeService(instance);
      return instance;
    }

    /**
     * Follows the same ordering rule as SessionComponent.initialize. Providers come from
     * serviceModule, scanModule and the two firmware modules.
     */
    private void initialize() {
      // Scan result transformer factory from serviceModule alone; it feeds the BLE scanner factory
      // on the next statement.
      this.scanResultTransformerFactoryProvider = DoubleCheck.provider(ProvideScanResultTransformerFactoryFactory.create(serviceModule));

      this.bleScannerFactoryProvider = DoubleCheck.provider(ProvideBleScannerFactoryFactory.create(serviceModule, scanResultTransformerFactoryProvider));

      // Here the gatt transformer factory takes the app-wide request tracker.
      this.gattTransformerFactoryProvider = DoubleCheck.provider(ProvideGattTransformerFactoryFactory.create(serviceModule, appComponent.requestTracker));

      // The connection manager is built from the request tracker, context, scanner factory and
      // gatt transformer factory, with no bond handler or adapter observer.
      this.connectionManagerProvider = DoubleCheck.provider(ProvideConnectionManagerFactory.create(serviceModule,
              appComponent.requestTracker,
              appComponent.context,
              bleScannerFactoryProvider,
              gattTransformerFactoryProvider));

      this.operationQueueFactoryProvider = DoubleCheck.provider(ProvideOperationQueueFactoryFactory.create(serviceModule,
              appComponent.secondIntegerListProvider,
              appComponent.coroutineProvider));

      this.requestQueueFactoryProvider = DoubleCheck.provider(ProvideRequestQueueFactoryFactory.create(serviceModule,
              appComponent.integerListProvider,
              appComponent.requestTracker,
              appComponent.coroutineProvider));

      // The device session gets the same inputs as SessionComponent's primary session, in the
      // order this factory's create method declares.
      this.deviceSessionProvider = DoubleCheck.provider(ProvideDeviceSessionFactory.create(serviceModule,
              appComponent.coroutineProvider,
              appComponent.requestTracker,
              appComponent.responseHandlerFactory,
              connectionManagerProvider,
              operationQueueFactoryProvider,
              requestQueueFactoryProvider));

      // Device repository backed by the primary SharedPreferences provider.
      this.deviceRepositoryProvider = DoubleCheck.provider(ProvideDeviceRepositoryFactory.create(serviceModule, appComponent.preferences));

      this.programStoreProvider = DoubleCheck.provider(ProvideProgramStoreFactory.create(serviceModule,
              appComponent.personalProgramDao,
              appComponent.programPreferencesDao,
              appComponent.ipDataDao,
              deviceRepositoryProvider));

      this.haDeviceManagerProvider = DoubleCheck.provider(ProvideHaDeviceManagerFactory.create(serviceModule, programStoreProvider));

      this.dataModelProvider = DoubleCheck.provider(ProvideDataModelFactory.create(serviceModule, haDeviceManagerProvider));

      this.modelUpdateListenerProvider = DoubleCheck.provider(ProvideModelUpdateListenerFactory.create(serviceModule, deviceSessionProvider));

      this.sessionControllerProvider = DoubleCheck.provider(ProvideSessionControllerFactory.create(serviceModule,
              appComponent.context,
              appComponent.broadcastNotifierProvider,
              haDeviceManagerProvider));

      this.hearingAidSettingsProvider = DoubleCheck.provider(ProvideHearingAidSettingsFactory.create(serviceModule,
              dataModelProvider,
              modelUpdateListenerProvider,
              SessionProvider_Factory.getInstance(),
              sessionControllerProvider,
              haDeviceManagerProvider));

      this.programChangeListenerProvider = DoubleCheck.provider(ProvideProgramChangeListenerFactory.create(serviceModule,
              dataModelProvider,
              modelUpdateListenerProvider,
              haDeviceManagerProvider));

      this.hearingAidControllerProvider = DoubleCheck.provider(ProvideHearingAidControllerFactory.create(serviceModule,
              modelUpdateListenerProvider,
              dataModelProvider,
              programStoreProvider,
              haDeviceManagerProvider,
              sessionControllerProvider,
              programChangeListenerProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance()));

      this.connectionListenerProvider = DoubleCheck.provider(ProvideConnectionListenerFactory.create(serviceModule, deviceSessionProvider));

      this.firmwareVersionCheckFactoryProvider = DoubleCheck.provider(ProvideFirmwareVersionCheckFactoryFactory.create(firmwareUpdateModule,
              deviceSessionProvider,
              DataProvider_Factory.getInstance(),
              StateProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));

      // The same loader-as-BlockReader wiring as in SessionComponent, cached per ServiceComponent.
      this.firmwareFileLoaderProvider = FirmwareFileLoader_Factory.create(appComponent.context, appComponent.firmwareUpdateProvider);
      this.blockReaderProvider = DoubleCheck.provider((Provider) firmwareFileLoaderProvider);

      this.candidateFinderFactoryProvider = DoubleCheck.provider(ProvideCandidateFinderFactoryFactory.create(firmwareUpdateModule,
              deviceSessionProvider,
              appComponent.coroutineProvider,
              blockReaderProvider,
              TimeoutProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));

      this.firmwareUpdateCallbackProvider = DoubleCheck.provider(ProvideFirmwareUpdateCallbackFactory.create(serviceModule));

      // Not wrapped in DoubleCheck, like its SessionComponent counterpart.
      this.blockTransferProvider = ProvideBlockTransferFactory.create(firmwareUpdateModule, deviceSessionProvider);

      this.deviceUpdateCheckerFactoryProvider = DoubleCheck.provider(ProvideDeviceUpdateCheckerFactoryFactory.create(firmwareUpdateModule,
              appComponent.coroutineProvider,
              DataProvider_Factory.getInstance(),
              TimeoutProvider_Factory.getInstance(),
              firmwareVersionCheckFactoryProvider,
              candidateFinderFactoryProvider,
              blockReaderProvider,
              appComponent.firmwareUpdateProvider,
              firmwareUpdateCallbackProvider,
              dataModelProvider,
              blockTransferProvider));

      this.firmwareUpdateProcessFactoryProvider = DoubleCheck.provider(ProvideFirmwareUpdateProcessFactoryFactory.create(firmwareUpdateModule,
              deviceSessionProvider,
              deviceUpdateCheckerFactoryProvider,
              dataModelProvider,
              appComponent.coroutineProvider,
              appComponent.firmwareUpdateProvider));

      this.firmwareUpdateManagerProvider = DoubleCheck.provider(ProvideFirmwareUpdateManagerFactory.create(firmwareUpdateModule,
              firmwareUpdateProcessFactoryProvider,
              appComponent.coroutineProvider));

      this.firmwareUpdateCheckerProvider = FirmwareUpdateChecker_Factory.create(appComponent.firmwareUpdateProvider);

      // The name listener follows the firmware update manager and the hearing-aid controller it
      // takes.
      this.nameListenerProvider = DoubleCheck.provider(ProvideNameListenerFactory.create(serviceModule,
              dataModelProvider,
              modelUpdateListenerProvider,
              hearingAidSettingsProvider,
              hearingAidControllerProvider,
              connectionListenerProvider,
              haDeviceManagerProvider,
              sessionControllerProvider,
              programChangeListenerProvider,
              firmwareUpdateManagerProvider,
              appComponent.coroutineProvider,
              firmwareUpdateCheckerProvider));

      this.stateCallbackProvider = DoubleCheck.provider(ProvideStateCallbackFactory.create(serviceModule,
              dataModelProvider,
              sessionControllerProvider));

      // Unlike SessionComponent's version, this callback gets no firmware configuration provider,
      // and the checker comes first.
      this.updateProgressCallbackProvider = DoubleCheck.provider(ProvideUpdateProgressCallbackFactory.create(serviceModule,
              firmwareUpdateCheckerProvider,
              dataModelProvider,
              firmwareUpdateManagerProvider,
              sessionControllerProvider,
              firmwareUpdateCallbackProvider,
              appComponent.intArrayProvider,
              appComponent.modelListProvider));

      this.byteDataListenerProvider = DoubleCheck.provider(ProvideByteDataListenerFactory.create(serviceModule,
              dataModelProvider,
              DataProvider_Factory.getInstance()));

      this.resultCallbackProvider = DoubleCheck.provider(ProvideResultCallbackFactory.create(serviceModule,
              appComponent.personalProgramDao,
              appComponent.programPreferencesDao,
              appComponent.ipDataDao,
              deviceRepositoryProvider));

      // No accepted-model array input here, unlike SessionComponent's device listener.
      this.deviceListenerProvider = DoubleCheck.provider(ProvideDeviceListenerFactory.create(serviceModule,
              nameListenerProvider,
              connectionListenerProvider,
              stateCallbackProvider,
              hearingAidControllerProvider,
              dataModelProvider,
              firmwareUpdateCallbackProvider,
              programStoreProvider,
              haDeviceManagerProvider,
              deviceRepositoryProvider,
              sessionControllerProvider,
              updateProgressCallbackProvider,
              byteDataListenerProvider,
              resultCallbackProvider,
              appComponent.coroutineProvider,
              appComponent.modelListProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance(),
              firmwareUpdateCheckerProvider));

      this.characteristicFactoryProvider = DoubleCheck.provider(ProvideCharacteristicFactoryFactory.create(serviceModule,
              dataModelProvider,
              deviceListenerProvider,
              byteDataListenerProvider,
              appComponent.firmwareUpdateProvider));

      this.deviceInitPredicateProvider = DoubleCheck.provider(ProvideDeviceInitPredicateFactory.create(serviceModule,
              dataModelProvider,
              appComponent.serviceProvider));

      // No data model input; the raw SingletonProvider instance comes last.
      this.connectionEstablisherFactoryProvider = DoubleCheck.provider(ProvideConnectionEstablisherFactoryFactory.create(serviceModule,
              deviceSessionProvider,
              deviceListenerProvider,
              characteristicFactoryProvider,
              deviceInitPredicateProvider,
              (Provider) SingletonProvider_Factory.getInstance()));

      this.modelChangeDispatcherProvider = DoubleCheck.provider(ProvideModelChangeDispatcherFactory.create(serviceModule,
              modelUpdateListenerProvider,
              dataModelProvider,
              appComponent.handler));

      this.deviceConnectorProvider = DoubleCheck.provider(ProvideDeviceConnectorFactory.create(serviceModule,
              deviceSessionProvider,
              connectionEstablisherFactoryProvider,
              updateProgressCallbackProvider,
              deviceListenerProvider,
              modelChangeDispatcherProvider,
              dataModelProvider,
              haDeviceManagerProvider,
              characteristicFactoryProvider));

      // The filter reads the pairing DAO that AppComponent.inAppPairingDao() also returns.
      this.pairedDeviceFilterProvider = PairedDeviceFilter_Factory.create(appComponent.coroutineProvider, appComponent.inAppPairingDao);

      this.bleConnectionListenersProvider = DoubleCheck.provider(ProvideBleConnectionListenersFactory.create(serviceModule,
              deviceConnectorProvider,
              deviceListenerProvider,
              pairedDeviceFilterProvider));

      this.sessionMonitorProvider = DoubleCheck.provider(ProvideSessionMonitorFactory.create(serviceModule, deviceSessionProvider));

      this.featureControllerProvider = DoubleCheck.provider(ProvideFeatureControllerFactory.create(serviceModule,
              dataModelProvider,
              deviceSessionProvider,
              appComponent.featureFlagsProvider));

      // The hearing-aid manager needs the BLE connection listeners, the session monitor and the
      // feature controller, all assigned above.
      this.hearingAidManagerProvider = DoubleCheck.provider(ProvideHearingAidManagerFactory.create(serviceModule,
              appComponent.context,
              bleConnectionListenersProvider,
              hearingAidControllerProvider,
              hearingAidSettingsProvider,
              connectionListenerProvider,
              modelChangeDispatcherProvider,
              deviceSessionProvider,
              firmwareUpdateManagerProvider,
              dataModelProvider,
              haDeviceManagerProvider,
              updateProgressCallbackProvider,
              deviceRepositoryProvider,
              sessionMonitorProvider,
              featureControllerProvider,
              sessionControllerProvider,
              TimeProvider_Factory.getInstance(),
              appComponent.bluetoothBondMonitorProvider,
              appComponent.serviceProvider));

      // The mapper takes the app-wide advertisement parser as its fourth input.
      this.scanResultMapperProvider = DoubleCheck.provider(ProvideScanResultMapperFactory.create(scanModule,
              appComponent.coroutineProvider,
              appComponent.modernScanParserProvider,
              appComponent.legacyScanParserProvider,
              appComponent.advertisementParserProvider));

      // The scanner is injected into mission-mode services along with the manager and the
      // connector.
      this.deviceScannerProvider = DoubleCheck.provider(ProvideDeviceScannerFactory.create(scanModule,
              appComponent.context,
              appComponent.coroutineProvider,
              hearingAidManagerProvider,
              scanResultMapperProvider,
              connectionManagerProvider));

      this.connectionServiceProvider = DoubleCheck.provider(ProvideConnectionServiceFactory.create(serviceModule,
              appComponent.context,
              connectionManagerProvider));

      this.serviceConnectorProvider = DoubleCheck.provider(ProvideServiceConnectorFactory.create(serviceModule,
              appComponent.context,
              connectionServiceProvider));

      // The alt chain begins here. Its program store is built from the alt DAOs alone.
      this.altProgramStoreProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideProgramStoreFactory.create(altServiceModule,
              appComponent.altPersonalProgramDao,
              appComponent.altProgramPreferencesDao,
              appComponent.altIpDataDao));

      this.altHaDeviceManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideHaDeviceManagerFactory.create(altServiceModule, altProgramStoreProvider));

      this.altOperationQueueFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideOperationQueueFactoryFactory.create(altServiceModule,
              appComponent.secondIntegerListProvider,
              appComponent.coroutineProvider));

      // The alt device session takes the config set, the alt device manager and the alt operation
      // queue, with no connection manager.
      this.altDeviceSessionProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideDeviceSessionFactory.create(altServiceModule,
              appComponent.configProvider,
              altHaDeviceManagerProvider,
              altOperationQueueFactoryProvider));

      this.altDataModelProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideDataModelFactory.create(altServiceModule, altHaDeviceManagerProvider));

      this.altModelUpdateListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideModelUpdateListenerFactory.create(altServiceModule, altDeviceSessionProvider));

      this.altSessionControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideSessionControllerFactory.create(altServiceModule,
              appComponent.context,
              appComponent.broadcastNotifierProvider,
              altHaDeviceManagerProvider));

      this.altHearingAidSettingsProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideHearingAidSettingsFactory.create(altServiceModule,
              altModelUpdateListenerProvider,
              altDataModelProvider,
              altHaDeviceManagerProvider,
              altSessionControllerProvider,
              SessionProvider_Factory.getInstance()));

      this.altProgramChangeListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideProgramChangeListenerFactory.create(altServiceModule,
              altDataModelProvider,
              altModelUpdateListenerProvider,
              altHaDeviceManagerProvider));

      this.altHearingAidControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideHearingAidControllerFactory.create(altServiceModule,
              altModelUpdateListenerProvider,
              altDataModelProvider,
              altProgramStoreProvider,
              altHaDeviceManagerProvider,
              altSessionControllerProvider,
              altProgramChangeListenerProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance()));

      this.altConnectionListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideConnectionListenerFactory.create(altServiceModule, altDeviceSessionProvider));

      this.altFirmwareVersionCheckFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareVersionCheckFactoryFactory.create(altFirmwareUpdateModule,
              altDeviceSessionProvider,
              DataProvider_Factory.getInstance(),
              StateProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));

      // Shares the primary blockReaderProvider within this ServiceComponent.
      this.altCandidateFinderFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideCandidateFinderFactoryFactory.create(altFirmwareUpdateModule,
              altDeviceSessionProvider,
              appComponent.coroutineProvider,
              blockReaderProvider,
              TimeoutProvider_Factory.getInstance(),
              appComponent.firmwareUpdateProvider));

      this.altFirmwareUpdateCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareUpdateCallbackFactory.create(altServiceModule));

      this.altBlockTransferProvider = com.dornevia.android.sdk.di.module.alt.ProvideBlockTransferFactory.create(altFirmwareUpdateModule, altDeviceSessionProvider);

      this.updateCandidateCheckerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideUpdateCandidateCheckerFactory.create(altFirmwareUpdateModule,
              appComponent.coroutineProvider,
              DataProvider_Factory.getInstance(),
              blockReaderProvider,
              TimeoutProvider_Factory.getInstance(),
              altFirmwareVersionCheckFactoryProvider,
              altCandidateFinderFactoryProvider,
              appComponent.firmwareUpdateProvider,
              altFirmwareUpdateCallbackProvider,
              altDataModelProvider,
              altBlockTransferProvider));

      this.altFirmwareUpdateProcessFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareUpdateProcessFactoryFactory.create(altFirmwareUpdateModule,
              altDeviceSessionProvider,
              updateCandidateCheckerProvider,
              altDataModelProvider,
              appComponent.coroutineProvider,
              appComponent.firmwareUpdateProvider));

      this.firmwareUpdateControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFirmwareUpdateControllerFactory.create(altFirmwareUpdateModule,
              altFirmwareUpdateProcessFactoryProvider,
              appComponent.coroutineProvider));

      // Reuses the primary firmwareUpdateCheckerProvider.
      this.altNameListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideNameListenerFactory.create(altServiceModule,
              altDataModelProvider,
              altModelUpdateListenerProvider,
              appComponent.coroutineProvider,
              altHearingAidSettingsProvider,
              altHearingAidControllerProvider,
              altConnectionListenerProvider,
              altHaDeviceManagerProvider,
              altSessionControllerProvider,
              altProgramChangeListenerProvider,
              firmwareUpdateControllerProvider,
              firmwareUpdateCheckerProvider));

      this.altUpdateProgressCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideUpdateProgressCallbackFactory.create(altServiceModule,
              altDataModelProvider,
              firmwareUpdateControllerProvider,
              altSessionControllerProvider,
              altFirmwareUpdateCallbackProvider,
              firmwareUpdateCheckerProvider,
              appComponent.intArrayProvider,
              appComponent.modelListProvider));

      // The state callback, device repository and byte data listener of the alt chain come from
      // altServiceModule alone.
      this.altStateCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideStateCallbackFactory.create(altServiceModule));

      this.altDeviceRepositoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideDeviceRepositoryFactory.create(altServiceModule));

      this.altByteDataListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideByteDataListenerFactory.create(altServiceModule));

      this.altResultCallbackProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideResultCallbackFactory.create(altServiceModule,
              appComponent.altPersonalProgramDao,
              appComponent.altProgramPreferencesDao,
              appComponent.altIpDataDao,
              altDeviceRepositoryProvider));

      this.altDeviceListenerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideDeviceListenerFactory.create(altServiceModule,
              altNameListenerProvider,
              altUpdateProgressCallbackProvider,
              altConnectionListenerProvider,
              altStateCallbackProvider,
              altHearingAidControllerProvider,
              altDataModelProvider,
              altFirmwareUpdateCallbackProvider,
              appComponent.modelListProvider,
              altProgramStoreProvider,
              altHaDeviceManagerProvider,
              altDeviceRepositoryProvider,
              altSessionControllerProvider,
              altByteDataListenerProvider,
              altResultCallbackProvider,
              appComponent.coroutineProvider,
              appComponent.serviceProvider,
              ModelProvider_Factory.getInstance(),
              firmwareUpdateCheckerProvider));

      this.altCharacteristicFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideCharacteristicFactoryFactory.create(altServiceModule,
              altDataModelProvider,
              altDeviceListenerProvider,
              appComponent.firmwareUpdateProvider,
              altByteDataListenerProvider));

      this.altDeviceInitPredicateProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideDeviceInitPredicateFactory.create(altServiceModule,
              altDataModelProvider,
              appComponent.serviceProvider));

      this.altConnectionEstablisherFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideConnectionEstablisherFactoryFactory.create(altServiceModule,
              altDeviceSessionProvider,
              altDeviceListenerProvider,
              altCharacteristicFactoryProvider,
              altDeviceInitPredicateProvider,
              (Provider) SingletonProvider_Factory.getInstance()));

      this.altModelChangeDispatcherProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideModelChangeDispatcherFactory.create(altServiceModule,
              altModelUpdateListenerProvider,
              altDataModelProvider,
              appComponent.handler));

      this.altDeviceConnectorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideDeviceConnectorFactory.create(altServiceModule,
              altDeviceSessionProvider,
              altConnectionEstablisherFactoryProvider,
              altUpdateProgressCallbackProvider,
              altDeviceListenerProvider,
              altModelChangeDispatcherProvider,
              altDataModelProvider,
              altHaDeviceManagerProvider,
              altCharacteristicFactoryProvider));

      // The alt BLE connection listeners get no paired device filter.
      this.altBleConnectionListenersProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideBleConnectionListenersFactory.create(altServiceModule,
              altDeviceConnectorProvider,
              altDeviceListenerProvider));

      this.altSessionMonitorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideSessionMonitorFactory.create(altServiceModule, altDeviceSessionProvider));

      this.altFeatureControllerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideFeatureControllerFactory.create(altServiceModule,
              altDataModelProvider,
              altDeviceSessionProvider,
              appComponent.featureFlagsProvider));

      this.altHearingAidManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideHearingAidManagerFactory.create(altServiceModule,
              appComponent.context,
              altBleConnectionListenersProvider,
              altHearingAidControllerProvider,
              altHearingAidSettingsProvider,
              altConnectionListenerProvider,
              altModelChangeDispatcherProvider,
              altDeviceSessionProvider,
              firmwareUpdateControllerProvider,
              altDataModelProvider,
              altHaDeviceManagerProvider,
              altUpdateProgressCallbackProvider,
              TimeProvider_Factory.getInstance(),
              altDeviceRepositoryProvider,
              altSessionMonitorProvider,
              altSessionControllerProvider,
              altFeatureControllerProvider,
              appComponent.bluetoothBondMonitorProvider,
              appComponent.serviceProvider));

      // Alt scanner chain: the alt scan result transformer factory feeds the alt BLE scanner
      // factory on the next statement.
      this.altScanResultTransformerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideScanResultTransformerFactoryFactory.create(altServiceModule));

      this.altBleScannerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideBleScannerFactoryFactory.create(altServiceModule, altScanResultTransformerFactoryProvider));

      this.altGattTransformerFactoryProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideGattTransformerFactoryFactory.create(altServiceModule, appComponent.requestTracker));

      // The alt connection manager's only consumer is the alt connection service.
      this.altConnectionManagerProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideConnectionManagerFactory.create(altServiceModule,
              appComponent.context,
              appComponent.requestTracker,
              altBleScannerFactoryProvider,
              altGattTransformerFactoryProvider));

      this.altConnectionServiceProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideConnectionServiceFactory.create(altServiceModule,
              appComponent.context,
              altConnectionManagerProvider));

      this.altServiceConnectorProvider = DoubleCheck.provider(com.dornevia.android.sdk.di.module.alt.ProvideServiceConnectorFactory.create(altServiceModule,
              appComponent.context,
              altConnectionServiceProvider));
    }

    private DemoModeController.MissionModeService newMissionModeService() {
      // Each call creates a new mission-mode service and injects this graph's cached primary
      // scanner, manager and connector into it.
      DemoModeController.MissionModeService instance = ModuleBuilderFactory.newBuilder();
      injectMissionModeService(instance);
      return instance;
    }

    private ServiceComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      // The modules are created before initialize() because initialize reads these final fields;
      // calling it earlier would pass null modules to the factories.
      this.scanModule = new ScanModule();
      this.serviceModule = new ServiceModule();
      this.firmwareUpdateModule = new FirmwareUpdateModule();
      this.altServiceModule = new com.dornevia.android.sdk.di.module.alt.ServiceModule();
      this.altFirmwareUpdateModule = new com.dornevia.android.sdk.di.module.alt.FirmwareUpdateModule();
      initialize();
    }

    @Override
    public void inject(DemoModeController.MissionModeService missionModeService) {
      injectMissionModeService(missionModeService);
    }

    @Override
    public void inject(DemoModeController.DemoModeService demoModeService) {
      injectDemoModeService(demoModeService);
    }

    @Override
    public void inject(DemoModeController demoModeController) {
      injectDemoModeController(demoModeController);
    }

    private DemoModeController.MissionModeService injectMissionModeService(DemoModeController.MissionModeService instance) {
      // The three providers are DoubleCheck-wrapped, so injections from this ServiceComponent
      // share one scanner, manager and connector; another appComponentApi() call would give
      // different ones.
      MissionModeServiceInjector.inject(instance, deviceScannerProvider.get());
      MissionModeServiceInjector.inject(instance, hearingAidManagerProvider.get());
      MissionModeServiceInjector.inject(instance, serviceConnectorProvider.get());
      return instance;
    }

    private DemoModeController.DemoModeService injectDemoModeService(DemoModeController.DemoModeService instance) {
      // Demo-mode services here get this graph's cached alt manager and alt connector.
      DemoModeServiceInjector.inject(instance, altHearingAidManagerProvider.get());
      DemoModeServiceInjector.inject(instance, altServiceConnectorProvider.get());
      return instance;
    }

    private DemoModeController injectDemoModeController(DemoModeController instance) {
      // The demo-mode service is built and injected first, then the mission-mode service, each one
      // new per call.
      DemoModeControllerInjector.inject(instance, newDemoModeService());
      DemoModeControllerInjector.inject(instance, newMissionModeService());
      return instance;
    }
  }

}

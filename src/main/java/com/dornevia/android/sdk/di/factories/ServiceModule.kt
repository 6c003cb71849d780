/*
 * Assembles the SDK's hearing-aid service graph. Each open method takes collaborators that are
 * already built and returns one newly constructed implementation, typed as an interface or base
 * type, so a subclass can replace any single piece. No method caches anything or keeps state, so
 * objects are shared only when the caller passes the same instance into several factories. The
 * graph has to be built bottom-up. Storage comes first (DAOs to ProgramStore to HaDeviceManager to
 * DataModel), then the BLE stack (GATT transformer, adapter, BleManager, queue factories,
 * DeviceSession), then writers and controllers, and createDeviceManager comes last. The default
 * GATT transformer, adapter and BleManager are the Emulated* classes.
 */
package com.dornevia.android.sdk.di.factories

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import com.dornevia.android.sdk.BluetoothOffStore
import com.dornevia.android.sdk.LiveStateHolder
import com.dornevia.android.sdk.SessionHandler
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.ble.RequestQueue
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.BleConnectionManager
import com.dornevia.android.sdk.ble.gatt.BleResponseHandler
import com.dornevia.android.sdk.ble.gatt.ServiceHandler
import com.dornevia.android.sdk.ble.gatt.RequestQueueFactory
import com.dornevia.android.sdk.ble.gatt.WhitelistResponseQueueFactory
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl
import com.dornevia.android.sdk.ble.emulated.EmulatedBleAdapter
import com.dornevia.android.sdk.ble.emulated.EmulatedBleFilters
import com.dornevia.android.sdk.connection.factory.storage.BondReceiverFactory
import com.dornevia.android.sdk.ble.emulator.EmulatedGattCallbackFactory
import com.dornevia.android.sdk.ble.emulator.GattDelegateFactory
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory
import com.dornevia.android.sdk.firmware.BleDeviceService
import com.dornevia.android.sdk.firmware.FirmwareObserver
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.ByteDataListener
import com.dornevia.android.sdk.device.ConnectionEstablisher
import com.dornevia.android.sdk.device.ConnectionListener
import com.dornevia.android.sdk.device.DefaultDeviceSessionFactory
import com.dornevia.android.sdk.device.DefaultSoundController
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.device.DeviceConnectionAdapter
import com.dornevia.android.sdk.device.DeviceConnectionController
import com.dornevia.android.sdk.device.DeviceFlowManager
import com.dornevia.android.sdk.device.DeviceInitPredicate
import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.device.DeviceManager
import com.dornevia.android.sdk.device.DeviceNetworkBridge
import com.dornevia.android.sdk.device.FirmwareDataReader
import com.dornevia.android.sdk.device.HearingAidCommander
import com.dornevia.android.sdk.device.HearingAidController
import com.dornevia.android.sdk.device.HearingAidManager
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.device.HearingAidSettings
import com.dornevia.android.sdk.device.ManagerBase
import com.dornevia.android.sdk.device.ModelUpdateListener
import com.dornevia.android.sdk.device.NameListener
import com.dornevia.android.sdk.device.PairingManager
import com.dornevia.android.sdk.device.ProgramChangeListener
import com.dornevia.android.sdk.device.ProgramManager
import com.dornevia.android.sdk.device.RequestSet
import com.dornevia.android.sdk.device.StringEventListener
import com.dornevia.android.sdk.ble.characteristics.VolumeController
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory
import com.dornevia.android.sdk.ble.session.CommandSink
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.ble.session.ConnectionManager as SessionControllerImpl
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.devicesettings.BluetoothConnectionListenerImpl
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.core.repository.DataModelImpl
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingStore
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.device.receiver.AudioStateManager
import com.dornevia.android.sdk.core.callback.ConnectionTimeoutManager
import com.dornevia.android.sdk.core.callback.StateCallback
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.ProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.detection.FirmwareUpdateFlow
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver
import com.dornevia.android.sdk.pafirmwareupdate.detection.OtaDeviceRegistry
import com.dornevia.android.sdk.program.repository.DeviceRepository
import com.dornevia.android.sdk.program.repository.PersistentDeviceSettings
import com.dornevia.android.sdk.program.repository.ProgramRepository as ProgramListSynchronizer
import com.dornevia.android.sdk.program.repository.ResultCallback

/**
 * The class has no fields. Each call builds a new object, so calling one factory twice gives two
 * separate instances. A dependency that is meant to be shared, such as dataModel, bleNetwork or
 * notificationCenter, must be created once and passed to every factory that asks for it.
 */
open class ServiceModule {

    /**
     * This is the last step of the graph. Its inputs include the network callback list, the
     * program and sound controllers, the connection adapter, the DeviceSession and the mode
     * resolver, so all of those factories must have run before it.
     */
    open fun createDeviceManager(
        context: Context,
        networkCallbacks: ArrayList<BleConnectionListener>,
        deviceProgramActions: HearingAidController,
        deviceActionService: HearingAidSettings,
        connectorAdapter: ConnectionListener,
        proximityHandler: AudioStateManager,
        bleNetwork: DeviceSession,
        firmwareUpdateManager: FirmwareUpdateManager,
        dataModel: DataModel,
        programDataProvider: HaDeviceManager,
        modeDetectionManager: ModeResolver,
        serviceStorage: DeviceRepository,
        bluetoothConnectionListener: LiveStateHolder,
        bluetoothSwitcher: SessionHandler,
        notificationCenter: SessionController,
        soundmixerCalculatorFactory: SoundMixerCalculator.SoundMixerCalculatorPool,
        bondingEventSource: ManagerBase,
        demoSpecification: Toggle

    ): HearingAidManagerApi {
        // The constructor's positional order differs from this method's parameter order.
        // bleNetwork goes second, soundmixerCalculatorFactory comes before serviceStorage, and
        // notificationCenter comes before bluetoothConnectionListener. Edits must follow the
        // constructor's order, not the signature's.
        return HearingAidManager(
            context,
            bleNetwork,
            networkCallbacks,
            deviceProgramActions,
            deviceActionService,
            connectorAdapter,
            proximityHandler,
            firmwareUpdateManager,
            dataModel,
            programDataProvider,
            modeDetectionManager,
            soundmixerCalculatorFactory,
            serviceStorage,
            notificationCenter,
            bluetoothConnectionListener,
            bluetoothSwitcher,
            bondingEventSource,
            demoSpecification
        )
    }

    /**
     * Wraps the three DAOs into the ProgramStore. createProgramDataProvider, createProgramActions
     * and createDeviceInitializer all take this ProgramStore, so it is built before any of them.
     */
    open fun createPersonalProgramStorage(
        personalProgramDao: PersonalProgramDao,
        programPreferencesDao: ProgramPreferencesDao,
        ipDataDao: IpDataDao,
        serviceStorage: DeviceRepository
    ): ProgramStore {
        return PersonalProgramRepository(personalProgramDao, programPreferencesDao, ipDataDao)
    }

    /**
     * Needs the DeviceSession from createBleNetwork. The returned ConnectionListener is passed to
     * createDeviceInitializer, createDeviceProgramManager and createDeviceManager.
     */
    open fun createConnectorAdapter(
        bleNetwork: DeviceSession
    ): ConnectionListener {
        return DeviceConnectionAdapter(bleNetwork)
    }

    /**
     * Combines the context with the BleManager that createBleManager builds on top of the adapter.
     */
    open fun createBleConnection(
        context: Context,
        bleManager: BleManager
    ): FirmwareObserver {
        return BleDeviceService(context, bleManager)
    }

    /**
     * The returned ModelUpdateListener is taken as writer or deviceActionWriter by five factories
     * here: sound controller, device program manager, proximity handler, program actions and TV
     * program actions. Passing one instance to all of them routes their writes through the same
     * DeviceSession.
     */
    open fun createDeviceActionWriter(
        bleNetwork: DeviceSession
    ): ModelUpdateListener {
        return HearingAidCommander(bleNetwork)
    }

    /**
     * Builds the sound/settings controller. createDeviceProgramManager and createDeviceManager
     * take the result, so this runs before both.
     */
    open fun createDeviceActionService(
        dataModel: DataModel,
        writer: ModelUpdateListener,
        haBeep: VolumeController,
        notificationCenter: SessionController,
        programDataProvider: HaDeviceManager
    ): HearingAidSettings {
        return DefaultSoundController(
            dataModel,
            writer,
            haBeep,
            notificationCenter,
            programDataProvider
        )
    }

    /**
     * Takes no input. The same ModeRegistry instance is expected by both
     * createModeDetectionManager and createDeviceInitializer.
     */
    open fun createOtaModeDetector(): ModeRegistry {
        return OtaDeviceRegistry()
    }

    /**
     * Needs a DeviceListener, a ConnectionEstablisher.Factory and a CharacteristicFactory. All
     * three are built from the DeviceListener of createDeviceInitializer, so this runs after them.
     */
    open fun createDeviceController(
        bleNetwork: DeviceSession,
        connectionEstablisher: ConnectionEstablisher.Factory,
        modeDetectionManager: ModeResolver,
        deviceListener: DeviceListener,
        proximityHandler: AudioStateManager,
        dataModel: DataModel,
        programDataProvider: HaDeviceManager,
        characteristicReadFactory: CharacteristicFactory
    ): StringEventListener {
        // connectionEstablisher is passed second to last, not second as in the signature.
        return DeviceManager(
            bleNetwork,
            modeDetectionManager,
            deviceListener,
            proximityHandler,
            dataModel,
            programDataProvider,
            connectionEstablisher,
            characteristicReadFactory
        )
    }

    /**
     * Returns a mutable list in a fixed order: the in-app pairing callback first, then a bridge
     * that forwards to the StringEventListener and the DeviceListener. The list goes to
     * createDeviceManager as networkCallbacks, and because it is an ArrayList a caller can still
     * add listeners to it.
     */
    open fun createNetworkCallbacks(
        networkSubscriber: StringEventListener,
        deviceListener: DeviceListener,
        iapCallback: InAppPairingStore
    ): ArrayList<BleConnectionListener> {
        return arrayListOf(iapCallback, DeviceNetworkBridge(networkSubscriber, deviceListener))
    }

    /**
     * Pairs the DataModel with the maintenance response parser. The ByteDataListener it returns is
     * taken by both createDeviceInitializer and createCharacteristicReadFactory.
     */
    open fun createMaintenanceDataRead(
        dataModel: DataModel,
        maintenanceDataMapper: MaintenanceResponseParser
    ): ByteDataListener {
        return FirmwareDataReader(dataModel, maintenanceDataMapper)
    }

    /**
     * deviceInitializer here is the NameListener from createDeviceProgramManager, so that factory
     * must run first. The DeviceListener returned here is in turn required by
     * createConnectionEstablisher, createCharacteristicReadFactory, createDeviceController and
     * createNetworkCallbacks.
     */
    open fun createDeviceInitializer(
        deviceInitializer: NameListener,
        connectorAdapter: ConnectionListener,
        connectionTimeout: StateCallback,
        programActions: HearingAidController,
        dataModel: DataModel,
        otaModeDetector: ModeRegistry,
        personalProgramStorage: ProgramStore,
        programDataProvider: HaDeviceManager,
        serviceStorage: DeviceRepository,
        notificationCenter: SessionController,
        modeDetectionManager: ModeResolver,
        maintenanceDataRead: ByteDataListener,
        programListSynchronizer: ResultCallback,
        coroutineProvider: CoroutineScopeOwner,
        acceptedModels: IntArray,
        haBrandConfigurations: ArrayList<HaBrandConfiguration>,
        demoSpecification: Toggle,
        programStackMapper: StackSelector,
        updateTypeResolver: FirmwareUpdateChecker
    ): DeviceListener {
        // The argument order is rearranged. modeDetectionManager goes second,
        // haBrandConfigurations follows otaModeDetector, and programListSynchronizer is passed
        // last.
        return DeviceFlowManager(
            deviceInitializer,
            modeDetectionManager,
            connectorAdapter,
            connectionTimeout,
            programActions,
            dataModel,
            otaModeDetector,
            haBrandConfigurations,
            personalProgramStorage,
            programDataProvider,
            serviceStorage,
            notificationCenter,
            coroutineProvider,
            demoSpecification,
            programStackMapper,
            maintenanceDataRead,
            updateTypeResolver,
            programListSynchronizer
        )
    }

    /**
     * Combines program, sound, TV-program and firmware-update pieces into the NameListener that
     * createDeviceInitializer consumes.
     */
    open fun createDeviceProgramManager(
        dataModel: DataModel,
        writer: ModelUpdateListener,
        deviceActionService: HearingAidSettings,
        programActions: HearingAidController,
        connectorAdapter: ConnectionListener,
        programDataProvider: HaDeviceManager,
        notificationCenter: SessionController,
        tvProgramActions: ProgramChangeListener,
        firmwareUpdateManager: FirmwareUpdateManager,
        coroutineProvider: CoroutineScopeOwner,
        updateTypeResolver: FirmwareUpdateChecker
    ): NameListener {
        // coroutineProvider is passed third, and updateTypeResolver comes before
        // firmwareUpdateManager. The constructor expects this order.
        return DeviceConnectionController(
            dataModel,
            writer,
            coroutineProvider,
            deviceActionService,
            programActions,
            connectorAdapter,
            programDataProvider,
            notificationCenter,
            tvProgramActions,
            updateTypeResolver,
            firmwareUpdateManager
        )
    }

    /**
     * Built only from the program data provider. Almost every other factory takes a DataModel, so
     * this comes right after createProgramDataProvider.
     */
    open fun createDataModel(
        programDataProvider: HaDeviceManager
    ): DataModel {
        return DataModelImpl(programDataProvider)
    }

    /**
     * The default GATT transformer. Its result goes into createBleAdapter as bleGattTransformer.
     */
    open fun createBleClientFactory(): BaseGattCallback.GattTransformer {
        return EmulatedGattCallbackFactory()
    }

    /**
     * The returned adapter is a parameter of both createBleManager and createBleNetwork. The same
     * instance should be used for both so that the scanning and connection layers sit on one
     * adapter.
     */
    open fun createBleAdapter(
        context: Context,
        demoModeOptions: DeviceConfigSet,
        scannerFactory: BleScannerFactory,
        bleGattTransformer: BaseGattCallback.GattTransformer,
        emulatedGattFactory: GattDelegateFactory,
        bleDeviceTracker: ServiceHandler,
        emulatedSocketFactory: BleSocketFactoryImpl,
        emulatedBondingReceiverFactory: BondReceiverFactory
    ): ConnectionManager {
        // The socket factory is passed second and the GATT transformer last, which differs from
        // the signature order.
        return EmulatedBleAdapter(
            context,
            emulatedSocketFactory,
            scannerFactory,
            bleDeviceTracker,
            emulatedGattFactory,
            emulatedBondingReceiverFactory,
            demoModeOptions,
            bleGattTransformer
        )
    }


    /**
     * Wraps the adapter from createBleAdapter. The BleManager it returns feeds
     * createBleConnection.
     */
    open fun createBleManager(
        context: Context,
        bleAdapter: ConnectionManager
    ): BleManager {
        return EmulatedBleFilters(context, bleAdapter)
    }

    /**
     * Needs the adapter plus the request and response queue factories, so
     * createRequestBufferFactory and createResponseBufferFactory run first.
     */
    open fun createBleNetwork(
        bleDeviceTracker: ServiceHandler,
        coroutineProvider: CoroutineScopeOwner,
        bleServiceDiscovery: BleResponseHandler.HandlerFactory,
        bleAdapter: ConnectionManager,
        responseBufferFactory: OperationQueue.OperationQueueFactory<GattOperation>,
        requestBufferFactory: RequestQueue.RequestQueueFactory<GattRequest>
    ): DeviceSession {
        // The request buffer factory is passed before the response buffer factory, and
        // bleDeviceTracker goes last.
        return BleConnectionManager(
            coroutineProvider,
            bleServiceDiscovery,
            requestBufferFactory,
            responseBufferFactory,
            bleAdapter,
            bleDeviceTracker
        )
    }

    /**
     * Builds the response queue factory from an Int whitelist, with the coroutine provider passed
     * first. The whitelist is a separate parameter from the one given to
     * createRequestBufferFactory, so the two can be configured independently.
     */
    open fun createResponseBufferFactory(
        whiteList: List<Int>,
        coroutineProvider: CoroutineScopeOwner
    ): OperationQueue.OperationQueueFactory<GattOperation> {
        return WhitelistResponseQueueFactory(
            coroutineProvider,
            whiteList
        )
    }

    /**
     * The request queue factory also takes bleDeviceTracker, the same ServiceHandler type that
     * createBleAdapter and createBleNetwork receive.
     */
    open fun createRequestBufferFactory(
        whiteList: List<Int>,
        bleDeviceTracker: ServiceHandler,
        coroutineProvider: CoroutineScopeOwner
    ): RequestQueue.RequestQueueFactory<GattRequest> {
        return RequestQueueFactory(
            coroutineProvider,
            bleDeviceTracker,
            whiteList
        )
    }

    /**
     * ProgramRepository here is the hearigaids.data.models class. The program.repository class
     * with the same simple name is imported under the alias ProgramListSynchronizer so the two do
     * not clash.
     */
    open fun createProgramDataProvider(
        personalProgramStorage: ProgramStore
    ): HaDeviceManager {
        return ProgramRepository(personalProgramStorage)
    }

    /**
     * Backs device settings with the given SharedPreferences. The caller chooses which preferences
     * file is used.
     */
    open fun createServiceStorage(
        sharedPreferences: SharedPreferences
    ): DeviceRepository {
        return PersistentDeviceSettings(sharedPreferences)
    }

    /**
     * Uses the same three DAOs as createPersonalProgramStorage plus the device repository. The
     * result is the programListSynchronizer passed to createDeviceInitializer.
     */
    open fun createProgramListSynchronizer(
        personalProgramDao: PersonalProgramDao,
        programPreferencesDao: ProgramPreferencesDao,
        ipDataDao: IpDataDao,
        serviceStorage: DeviceRepository
    ): ResultCallback {
        return ProgramListSynchronizer(
            personalProgramDao,
            programPreferencesDao,
            ipDataDao,
            serviceStorage
        )
    }

    /**
     * Returns the concrete AudioStateManager type rather than an interface. The Handler is passed
     * first to its constructor, ahead of dataModel and the writer.
     */
    open fun createProximityHandler(
        deviceActionWriter: ModelUpdateListener,
        dataModel: DataModel,
        handler: Handler
    ): AudioStateManager {
        return AudioStateManager(handler, dataModel, deviceActionWriter)
    }

    /**
     * ProgramManager takes dataModel before the writer. tvProgramActions must already exist from
     * createTvProgramActions.
     */
    open fun createProgramActions(
        deviceActionWriter: ModelUpdateListener,
        dataModel: DataModel,
        personalProgramStorage: ProgramStore,
        programDataProvider: HaDeviceManager,
        notificationCenter: SessionController,
        tvProgramActions: ProgramChangeListener,
        demoSpecification: Toggle,
        programStackMapper: StackSelector
    ): HearingAidController {
        return ProgramManager(
            dataModel,
            deviceActionWriter,
            notificationCenter,
            personalProgramStorage,
            programDataProvider,
            tvProgramActions,
            demoSpecification,
            programStackMapper
        )
    }

    /**
     * SessionControllerImpl is an import alias for ble.session.ConnectionManager. The alias keeps
     * it apart from ble2.ConnectionManager, which is the adapter type used above.
     */
    open fun createNotificationCenter(
        context: Context,
        notifier: CommandSink,
        programDataProvider: HaDeviceManager
    ): SessionController {
        return SessionControllerImpl(
            context,
            notifier,
            programDataProvider
        )
    }

    /**
     * Wraps the DeviceSession as a LiveStateHolder for createDeviceManager.
     */
    open fun createBluetoothConnectionListener(
        bleNetwork: DeviceSession
    ): LiveStateHolder {
        return BluetoothConnectionListenerImpl(bleNetwork)
    }

    /**
     * The HashMap is handed over as a reference. If the caller keeps that map and changes it,
     * BluetoothOffStore sees the same object.
     */
    open fun createBluetoothSwitcher(
        dataModel: DataModel,
        bleNetwork: DeviceSession,
        bluetoothOffMap: HashMap<String, Boolean>
    ): SessionHandler {
        return BluetoothOffStore(dataModel, bleNetwork, bluetoothOffMap)
    }

    /**
     * The return type is the concrete DeviceInitPredicate, so an override can only swap in a
     * subclass. The result is consumed by createConnectionEstablisher.
     */
    open fun createMinimumDeviceInitializationPredicate(
        dataModel: DataModel,
        demoSpecification: Toggle
    ): DeviceInitPredicate {
        return DeviceInitPredicate(dataModel, demoSpecification)
    }

    /**
     * Builds the ConnectionEstablisher.Factory from the session, the DeviceListener, the
     * CharacteristicFactory, the RequestSet factory and the predicate. requestSetFactory is passed
     * before the predicate.
     */
    open fun createConnectionEstablisher(
        bleNetwork: DeviceSession,
        deviceListener: DeviceListener,
        characteristicReadFactory: CharacteristicFactory,
        dataModel: DataModel,
        requestSetFactory: RequestSet.RequestSetFactory,
        minimumDeviceInitializationPredicate: DeviceInitPredicate
    ): ConnectionEstablisher.Factory {

        return DefaultDeviceSessionFactory(
            bleNetwork,
            deviceListener,
            characteristicReadFactory,
            requestSetFactory,
            minimumDeviceInitializationPredicate
        )
    }

    /**
     * The return type is the concrete CharacteristicFactory. It needs the DeviceListener and the
     * maintenance reader, so it is built after createDeviceInitializer and
     * createMaintenanceDataRead.
     */
    open fun createCharacteristicReadFactory(
        dataModel: DataModel,
        handlerDeviceListener: DeviceListener,
        firmwareConfiguration: FirmwareConfiguration,
        maintenanceDataRead: ByteDataListener
    ): CharacteristicFactory {

        return CharacteristicFactory(
            dataModel,
            handlerDeviceListener,
            firmwareConfiguration,
            maintenanceDataRead
        )
    }

    /**
     * FirmwareUpdateFlow receives updateTypeResolver first. Its ModeResolver result is required by
     * both createDeviceInitializer and createDeviceController.
     */
    open fun createModeDetectionManager(
        dataModel: DataModel,
        updateTypeResolver: FirmwareUpdateChecker,
        firmwareUpdateManager: FirmwareUpdateManager,
        notificationCenter: SessionController,
        otaModeDetector: ModeRegistry,
        acceptedModels: IntArray,
        brandConfiguration: ArrayList<HaBrandConfiguration>,
        firmwareConfiguration: FirmwareConfiguration
    ): ModeResolver {
        return FirmwareUpdateFlow(
            updateTypeResolver,
            dataModel,
            firmwareUpdateManager,
            notificationCenter,
            otaModeDetector,
            acceptedModels,
            brandConfiguration
        )
    }

    /**
     * The resulting StateCallback is the connectionTimeout argument of createDeviceInitializer.
     */
    open fun createConnectionTimeout(
        dataModel: DataModel,
        notificationCenter: SessionController
    ): StateCallback {
        return ConnectionTimeoutManager(dataModel, notificationCenter)
    }

    /**
     * The returned ProgramChangeListener is the tvProgramActions argument of createProgramActions
     * and createDeviceProgramManager, so this runs before both.
     */
    open fun createTvProgramActions(
        dataModel: DataModel,
        writer: ModelUpdateListener,
        programDataProvider: HaDeviceManager
    ): ProgramChangeListener {
        return PairingManager(dataModel, writer, programDataProvider)
    }

}

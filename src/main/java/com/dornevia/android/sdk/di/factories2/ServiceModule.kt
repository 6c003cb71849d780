/*
 * Builds the SDK's object graph by hand: each method constructs one concrete implementation from
 * the collaborators passed in and returns it, usually as an interface. The class has no fields and
 * caches nothing, so every call makes a new instance. Any sharing, such as one DeviceSession, one
 * DataModel or one ModeRegistry, therefore depends on the caller passing the same object to
 * several methods. Storage runs from the DAOs through ProgramStore and HaDeviceManager to
 * DataModel. BLE runs from the scanner and GATT transformer through the adapter and queue
 * factories to the DeviceSession. Device flow runs from the DeviceListener through the connection
 * establisher and network subscriber to the HearingAidManager, so callers must build each
 * dependency before the method that consumes it.
 */
package com.dornevia.android.sdk.di.factories2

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
import com.dornevia.android.sdk.ble.gatt.BleGattWrapperFactory
import com.dornevia.android.sdk.ble.gatt.BleResponseHandler
import com.dornevia.android.sdk.ble.gatt.RequestQueueFactory
import com.dornevia.android.sdk.ble.gatt.ServiceHandler
import com.dornevia.android.sdk.ble.gatt.WhitelistResponseQueueFactory
import com.dornevia.android.sdk.ble2.BleAdapterImpl
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.ble2.BleManagerImpl
import com.dornevia.android.sdk.ble2.BleScanner
import com.dornevia.android.sdk.ble2.BleScannerImpl
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.ble2.ScanResultCallback
import com.dornevia.android.sdk.ble2.ScanResultMapper
import com.dornevia.android.sdk.firmware.BleDeviceService
import com.dornevia.android.sdk.firmware.FirmwareObserver
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.ByteDataListener
import com.dornevia.android.sdk.device.ConnectionEstablisher
import com.dornevia.android.sdk.device.ConnectionListener
import com.dornevia.android.sdk.device.DefaultDeviceSessionFactory
import com.dornevia.android.sdk.device.DefaultSoundController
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
import com.dornevia.android.sdk.device.receiver.AudioStateManager
import com.dornevia.android.sdk.ble.characteristics.VolumeController
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory
import com.dornevia.android.sdk.ble.session.CommandSink
import com.dornevia.android.sdk.ble.session.ConnectionManager as DefaultSessionController
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingStore
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.core.repository.DataModelImpl
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.devicesettings.BluetoothConnectionListenerImpl
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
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

class ServiceModule {

    /**
     * Final assembly step: wraps the already-built callback list, session, controllers and stores
     * in one HearingAidManager exposed as HearingAidManagerApi. Call it only after
     * provideNetworkCallbacks, provideDeviceActionService, provideProgramActions and the other
     * providers whose results it takes.
     */
    fun provideDeviceManager(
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
        // Arguments are positional and ordered differently from this method's parameters:
        // bleNetwork moves to second, soundmixerCalculatorFactory comes before serviceStorage, and
        // notificationCenter comes before bluetoothConnectionListener. A change to either list
        // must keep this call matched to the HearingAidManager constructor.
        val hearingAidManager = HearingAidManager(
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
        return hearingAidManager
    }


    /**
     * Each call returns a fresh OtaDeviceRegistry. provideDeviceListener and
     * provideModeDetectionManager both take a ModeRegistry, and they share registry state only if
     * the caller hands both the same instance.
     */
    fun provideOtaModeDetector(): ModeRegistry {
        return OtaDeviceRegistry()
    }


    /**
     * The adapter depends only on the DeviceSession. Its ConnectionListener result is consumed by
     * provideDeviceManager, provideDeviceListener and provideDeviceInitializer.
     */
    fun provideConnectorAdapter(
            bleNetwork: DeviceSession
    ): ConnectionListener {
        return DeviceConnectionAdapter(bleNetwork)
    }


    /**
     * Needs a BleManager from provideBleManager, so the BLE adapter stack must exist before this
     * store is built.
     */
    fun provideBleDeviceStore(
        context: Context,
        bleManager: BleManager
    ): FirmwareObserver {
        return BleDeviceService(context, bleManager)
    }


    /**
     * Builds the personal-program store from the three DAOs. Its result feeds
     * provideHaDeviceManager, which in turn feeds provideDataModel, making this the root of the
     * program-data chain.
     */
    fun provideProgramStorage(
        personalProgramDao: PersonalProgramDao,
        programPreferencesDao: ProgramPreferencesDao,
        ipDataDao: IpDataDao,
        serviceStorage: DeviceRepository
    ): ProgramStore {
        return PersonalProgramRepository(
                personalProgramDao,
                programPreferencesDao,
                ipDataDao
        )
    }


    /**
     * DefaultSoundController takes the data model, the writer from provideDeviceActionWriter and a
     * VolumeController. The result is returned as HearingAidSettings and consumed by
     * provideDeviceInitializer and provideDeviceManager.
     */
    fun provideDeviceActionService(
            dataModel: DataModel,
            writer: ModelUpdateListener,
            haBeep: VolumeController,
            notificationCenter: SessionController,
            programDataProvider: HaDeviceManager
    ): HearingAidSettings {
        return DefaultSoundController(dataModel, writer, haBeep, notificationCenter, programDataProvider)
    }


    /**
     * HearingAidCommander is built on the DeviceSession alone. The same ModelUpdateListener is a
     * dependency of the sound controller, proximity handler, program manager, pairing manager and
     * device initializer.
     */
    fun provideDeviceActionWriter(
            bleNetwork: DeviceSession
    ): ModelUpdateListener {
        return HearingAidCommander(bleNetwork)
    }


    /**
     * Requires a DeviceListener and a ConnectionEstablisher.Factory, and
     * provideConnectionEstablisher itself requires that DeviceListener. The build order is
     * therefore provideDeviceListener, then provideCharacteristicReadFactory and
     * provideConnectionEstablisher, then this method.
     */
    fun provideNetworkSubscriber(
            bleNetwork: DeviceSession,
            connectionEstablisher: ConnectionEstablisher.Factory,
            modeDetectionManager: ModeResolver,
            deviceListener: DeviceListener,
            proximityHandler: AudioStateManager,
            dataModel: DataModel,
            programDataProvider: HaDeviceManager,
            characteristicReadFactory: CharacteristicFactory
    ): StringEventListener {
        // connectionEstablisher is declared second but passed seventh, after programDataProvider,
        // because arguments must follow the DeviceManager constructor's positions.
        return DeviceManager(
                bleNetwork,
                modeDetectionManager,
                deviceListener,
                proximityHandler,
                dataModel,
                programDataProvider,
                connectionEstablisher,
                characteristicReadFactory)
    }


    /**
     * Returns a new mutable list holding two listeners in fixed order: the in-app pairing store
     * first, then a DeviceNetworkBridge that joins the network subscriber to the device listener.
     * Code that walks this list in order reaches the pairing store before the bridge.
     */
    fun provideNetworkCallbacks(
            networkSubscriber: StringEventListener,
            deviceListener: DeviceListener,
            iapCallback: InAppPairingStore
    ): ArrayList<BleConnectionListener> {
        return arrayListOf(
            iapCallback,
            DeviceNetworkBridge(networkSubscriber, deviceListener))
    }


    /**
     * FirmwareDataReader combines the data model with the maintenance response parser. Its
     * ByteDataListener result is needed by both provideDeviceListener and
     * provideCharacteristicReadFactory.
     */
    fun provideMaintenanceDataReader(
            dataModel: DataModel,
            maintenanceDataMapper: MaintenanceResponseParser
    ): ByteDataListener {
        return FirmwareDataReader(dataModel, maintenanceDataMapper)
    }


    /**
     * The central flow object takes the device initializer, connection adapter, timeout manager,
     * program manager, stores, mode resolver and brand configurations, so nearly every other
     * provider must run before it. provideNetworkSubscriber, provideConnectionEstablisher and
     * provideCharacteristicReadFactory depend on its result.
     */
    fun provideDeviceListener(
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
        haBrandConfigurations: ArrayList<HaBrandConfiguration>,
        demoSpecification: Toggle,
        programStackMapper: StackSelector,
        updateTypeResolver: FirmwareUpdateChecker
    ): DeviceListener {
        // Argument order differs from the parameter list: modeDetectionManager comes second,
        // haBrandConfigurations sits after otaModeDetector, and maintenanceDataRead and
        // programListSynchronizer move near the end. Keep this aligned with the DeviceFlowManager
        // constructor.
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
     * Builds the DeviceConnectionController from the writer, sound controller, program manager,
     * pairing manager and firmware pieces. provideDeviceListener takes the resulting NameListener
     * as deviceInitializer.
     */
    fun provideDeviceInitializer(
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
        // firmwareUpdateManager, unlike the declared parameter order.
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
     * DataModelImpl is built on the HaDeviceManager, so provideHaDeviceManager must run first.
     * Almost every controller here then takes this DataModel, and they share its state only if
     * they all receive the same instance.
     */
    fun provideDataModel(programDataProvider: HaDeviceManager): DataModel {
        return DataModelImpl(programDataProvider)
    }


    /**
     * The transformer needs no inputs and starts the scanning chain: it goes into
     * provideBleScanner.
     */
    fun provideBleScanResultTransformer(): ScanResultCallback.ScanResultTransformer {
        return ScanResultMapper()

    }


    /**
     * BleScannerImpl wraps the transformer, and the resulting scanner then goes into
     * provideBleAdapter.
     */
    fun provideBleScanner(
            bleScanResultTransformer: ScanResultCallback.ScanResultTransformer
    ): BleScanner {
        return BleScannerImpl(bleScanResultTransformer)
    }


    /**
     * BleGattWrapperFactory is built on the ServiceHandler. The same tracker type is also required
     * by provideBleAdapter, provideBleNetwork and provideRequestBufferFactory.
     */
    fun provideBleGattTransformer(
            bleDeviceTracker: ServiceHandler
    ): BaseGattCallback.GattTransformer {
        return BleGattWrapperFactory(bleDeviceTracker)
    }


    /**
     * The return type is the ble2 ConnectionManager, not the session-layer class imported under
     * the alias DefaultSessionController. BleAdapterImpl receives the context first and the
     * tracker third, unlike the parameter order.
     */
    fun provideBleAdapter(
            bleDeviceTracker: ServiceHandler,
            context: Context,
            scanner: BleScanner,
            bleGattTransformer: BaseGattCallback.GattTransformer
    ): ConnectionManager {
        return BleAdapterImpl(context, scanner, bleDeviceTracker, bleGattTransformer)
    }


    /**
     * BleManagerImpl wraps the adapter, and its result is what provideBleDeviceStore needs.
     */
    fun provideBleManager(
            context: Context,
            bleAdapter: ConnectionManager
    ): BleManager {
        return BleManagerImpl(context, bleAdapter)
    }


    /**
     * Assembles the DeviceSession that most device-side providers take. The request queue factory
     * is passed before the response queue factory, the reverse of their declared order, and the
     * tracker is passed last.
     */
    fun provideBleNetwork(
        coroutineProvider: CoroutineScopeOwner,
        bleDeviceTracker: ServiceHandler,
        bleServiceDiscovery: BleResponseHandler.HandlerFactory,
        bleAdapter: ConnectionManager,
        responseBufferFactory: OperationQueue.OperationQueueFactory<GattOperation>,
        requestBufferFactory: RequestQueue.RequestQueueFactory<GattRequest>
    ): DeviceSession {
        // Positional order here must track the BleConnectionManager constructor, not this method's
        // parameters.
        return BleConnectionManager(
                coroutineProvider,
                bleServiceDiscovery,
                requestBufferFactory,
                responseBufferFactory,
                bleAdapter,
                bleDeviceTracker)
    }


    /**
     * Both queue factories take a List<Int> whitelist, and they are built from the same values
     * only if the caller passes the same list to each.
     */
    fun provideResponseBufferFactory(
            whiteList: List<Int>,
        coroutineProvider: CoroutineScopeOwner
    ): OperationQueue.OperationQueueFactory<GattOperation> {
        return WhitelistResponseQueueFactory(coroutineProvider, whiteList)
    }


    /**
     * Unlike the response factory, the request factory also needs the ServiceHandler, which is
     * passed between the coroutine provider and the whitelist.
     */
    fun provideRequestBufferFactory(
            whiteList: List<Int>,
            bleDeviceTracker: ServiceHandler,
        coroutineProvider: CoroutineScopeOwner
    ): RequestQueue.RequestQueueFactory<GattRequest> {
        return RequestQueueFactory(coroutineProvider, bleDeviceTracker, whiteList)
    }


    /**
     * This ProgramRepository is the hearigaids models class, not the program.repository class
     * imported as ProgramListSynchronizer. It wraps the ProgramStore from provideProgramStorage.
     */
    fun provideHaDeviceManager(personalProgramStorage: ProgramStore): HaDeviceManager {
        return ProgramRepository(personalProgramStorage)
    }


    /**
     * PersistentDeviceSettings is built on the given SharedPreferences. The resulting
     * DeviceRepository feeds provideProgramListSynchronizer, provideDeviceListener and
     * provideDeviceManager.
     */
    fun provideServiceStorage(sharedPreferences: SharedPreferences): DeviceRepository {
        return PersistentDeviceSettings(sharedPreferences)
    }

    /**
     * Uses the same three DAOs as provideProgramStorage plus the DeviceRepository. It returns the
     * aliased program.repository ProgramRepository as the ResultCallback that
     * provideDeviceListener expects.
     */
    fun provideProgramListSynchronizer(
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
     * AudioStateManager is returned under its own concrete type. Its constructor takes the Handler
     * first and the writer last, the reverse of the parameter order.
     */
    fun provideProximityHandler(
            deviceActionWriter: ModelUpdateListener,
            dataModel: DataModel,
            handler: Handler
    ): AudioStateManager {
        return AudioStateManager(handler, dataModel, deviceActionWriter)
    }


    /**
     * ProgramManager receives dataModel before deviceActionWriter, and notificationCenter before
     * the program stores. It becomes the HearingAidController used by provideDeviceInitializer,
     * provideDeviceListener and provideDeviceManager.
     */
    fun provideProgramActions(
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
     * DefaultSessionController is an alias for the ble.session ConnectionManager, kept apart from
     * the ble2 ConnectionManager used by provideBleAdapter. This SessionController is passed to
     * many providers as notificationCenter.
     */
    fun provideNotificationCenter(
            context: Context,
            notifier: CommandSink,
            programDataProvider: HaDeviceManager
    ): SessionController {
        return DefaultSessionController(context, notifier, programDataProvider)
    }


    /**
     * Built on the DeviceSession alone and returned as the LiveStateHolder that
     * provideDeviceManager takes.
     */
    fun provideBluetoothConnectionListener(
            bleNetwork: DeviceSession
    ): LiveStateHolder {
        return BluetoothConnectionListenerImpl(bleNetwork)
    }


    /**
     * The String-to-Boolean map is passed in rather than created here, so whoever supplies it
     * controls whether its contents are shared or reused.
     */
    fun provideBluetoothSwitcher(
            dataModel: DataModel,
            bleNetwork: DeviceSession,
            bluetoothOffMap: HashMap<String, Boolean>
    ): SessionHandler {
        return BluetoothOffStore(dataModel, bleNetwork, bluetoothOffMap)
    }


    /**
     * Combines the data model with the Toggle, and the predicate is consumed by
     * provideConnectionEstablisher.
     */
    fun provideDeviceInitializationPredicate(
        dataModel: DataModel,
        demoSpecification: Toggle
    ): DeviceInitPredicate {
        return DeviceInitPredicate(dataModel, demoSpecification)
    }


    /**
     * The predicate is declared fourth but passed last, after requestSetFactory. Each call returns
     * a new factory, and provideNetworkSubscriber needs one of them.
     */
    fun provideConnectionEstablisher(
        bleNetwork: DeviceSession,
        deviceListener: DeviceListener,
        characteristicReadFactory: CharacteristicFactory,
        minimumDeviceInitializationPredicate: DeviceInitPredicate,
        requestSetFactory: RequestSet.RequestSetFactory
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
     * firmwareConfiguration is passed before maintenanceDataRead, opposite to the parameter order.
     * The factory needs the DeviceListener, so it can only be built after provideDeviceListener.
     */
    fun provideCharacteristicReadFactory(
        dataModel: DataModel,
        handlerDeviceListener: DeviceListener,
        maintenanceDataRead: ByteDataListener,
        firmwareConfiguration: FirmwareConfiguration
    ): CharacteristicFactory {
        return CharacteristicFactory(
            dataModel,
            handlerDeviceListener,
            firmwareConfiguration,
            maintenanceDataRead
        )
    }


    /**
     * FirmwareUpdateFlow gets the accepted model numbers as an IntArray along with the brand
     * configuration list. The resulting ModeResolver is required by provideDeviceListener,
     * provideNetworkSubscriber and provideDeviceManager, so it must be built before them.
     */
    fun provideModeDetectionManager(
        updateTypeResolver: FirmwareUpdateChecker,
        dataModel: DataModel,
        firmwareUpdateManager: FirmwareUpdateManager,
        notificationCenter: SessionController,
        otaModeDetector: ModeRegistry,
        acceptedModels: IntArray,
        brandConfiguration: ArrayList<HaBrandConfiguration>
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
     * ConnectionTimeoutManager needs only the data model and session controller, and
     * provideDeviceListener takes it as connectionTimeout.
     */
    fun provideConnectionTimeout(
        dataModel: DataModel,
        notificationCenter: SessionController
    ): StateCallback {
        return ConnectionTimeoutManager(dataModel, notificationCenter)
    }


    /**
     * PairingManager is returned as a ProgramChangeListener and passed as tvProgramActions to
     * provideDeviceInitializer and provideProgramActions.
     */
    fun provideTvProgramActions(
            dataModel: DataModel,
            writer: ModelUpdateListener,
            programDataProvider: HaDeviceManager
    ): ProgramChangeListener {
        return PairingManager(dataModel, writer,programDataProvider)
    }

}

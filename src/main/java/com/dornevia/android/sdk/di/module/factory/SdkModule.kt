/*
 * Builds the SDK's object graph by hand. Each method constructs one concrete implementation from
 * the collaborators passed in and returns it under an interface or base type. The class keeps no
 * state, so every call creates a new object. Sharing a single DataModel, DeviceSession,
 * SessionController or HaDeviceManager across the graph therefore depends on the caller passing
 * the same instance to every factory that asks for it. Calls must follow dependency order: program
 * storage, data model and device session first, then the DeviceListener, then everything built
 * from the listener. A separate chain builds the scanner, adapter, BleManager and
 * BleDeviceService.
 */
package com.dornevia.android.sdk.di.module.factory

import android.content.Context
import android.os.Handler
import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback
import com.dornevia.android.sdk.ble.gatt.BleGattWrapperFactory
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
import com.dornevia.android.sdk.device.ProgramManager
import com.dornevia.android.sdk.device.DeviceNetworkBridge
import com.dornevia.android.sdk.device.DeviceManager as DeviceNetworkSubscriber
import com.dornevia.android.sdk.device.HearingAidCommander
import com.dornevia.android.sdk.device.HearingAidController
import com.dornevia.android.sdk.device.HearingAidManager
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.device.HearingAidSettings
import com.dornevia.android.sdk.device.ManagerBase
import com.dornevia.android.sdk.device.ModelUpdateListener
import com.dornevia.android.sdk.device.NameListener
import com.dornevia.android.sdk.device.NoOpWriter
import com.dornevia.android.sdk.device.PairingManager
import com.dornevia.android.sdk.device.ProgramChangeListener
import com.dornevia.android.sdk.device.StringEventListener
import com.dornevia.android.sdk.core.callback.NoOpConnectionTimeoutManager
import com.dornevia.android.sdk.core.callback.StateCallback
import com.dornevia.android.sdk.demo.ble.DemoBleEmulator
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.device.receiver.AudioStateManager
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.core.repository.DataModelImpl
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.device.RequestSet
import com.dornevia.android.sdk.ble.characteristics.VolumeController
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory
import com.dornevia.android.sdk.ble.session.CommandSink
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.ble.session.ConnectionManager as SessionControllerImpl
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.devicesettings.BluetoothConnectionListenerImpl
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.ProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramRepository
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.DefaultFirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.detection.FirmwareUpdateFlow
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver
import com.dornevia.android.sdk.pafirmwareupdate.detection.NoOpOtaDeviceTracker
import com.dornevia.android.sdk.program.repository.DeviceRepository
import com.dornevia.android.sdk.program.repository.DeviceSettingsInMemory
import com.dornevia.android.sdk.program.repository.ProgramRepository as ProgramListSynchronizer
import com.dornevia.android.sdk.program.repository.ResultCallback
import com.dornevia.android.sdk.firmware.BleDeviceService
import com.dornevia.android.sdk.firmware.FirmwareObserver
import com.dornevia.android.sdk.BluetoothOffStore
import com.dornevia.android.sdk.LiveStateHolder
import com.dornevia.android.sdk.SessionHandler
import com.dornevia.android.sdk.Toggle

import java.util.HashMap

/**
 * Has no fields and no constructor parameters, and no method caches its result, so calling a
 * factory twice yields two unrelated objects.
 */
class SdkModule {

    /**
     * Top of the device-side graph. Every argument comes from another factory here, so this is
     * called last, once the listener list from createNetworkCallbacks and all controllers exist.
     */
    fun createDeviceController(context: Context,
                               networkCallbacks: ArrayList<BleConnectionListener>,
                               deviceProgramActions: HearingAidController,
                               deviceActionService: HearingAidSettings,
                               connectorAdapter: ConnectionListener,
                               proximityHandler: AudioStateManager,
                               bleNetwork: DeviceSession,
                               firmwareUpdateManager: DefaultFirmwareUpdateManager,
                               dataModelProvider: DataModel,
                               programDataProvider: HaDeviceManager,
                               modeDetectionManager: ModeResolver,
                               soundmixerCalculatorFactory: SoundMixerCalculator.SoundMixerCalculatorPool,
                               serviceStorage: DeviceRepository,
                               bluetoothConnectionListener: LiveStateHolder,
                               notificationCenter: SessionController,
                               bluetoothSwitcher: SessionHandler,
                               bondingEventSource: ManagerBase,
                               demoSpecification: Toggle): HearingAidManagerApi {
        // Arguments follow HearingAidManager's constructor order, not this parameter list.
        // bleNetwork moves to second place and notificationCenter comes before
        // bluetoothConnectionListener. The compiler flags a swap only when the two types differ,
        // so reordering either list means checking the other.
        return HearingAidManager(
            context,
            bleNetwork,
            networkCallbacks,
            deviceProgramActions,
            deviceActionService,
            connectorAdapter,
            proximityHandler,
            firmwareUpdateManager,
            dataModelProvider,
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
     * Wraps the DeviceSession in a HearingAidCommander. The resulting writer feeds
     * createProximityHandler, createDeviceActionService, createDeviceProgramActions,
     * createTvProgramActions and createDeviceInitializer.
     */
    fun createDeviceWriter(bleNetwork: DeviceSession): ModelUpdateListener {
        return HearingAidCommander(bleNetwork)
    }

    /**
     * Built from the same DeviceSession as the writer. The adapter is consumed by
     * createDeviceInitializer, createDeviceListener and createDeviceController.
     */
    fun createConnectorAdapter(bleNetwork: DeviceSession): ConnectionListener {
        return DeviceConnectionAdapter(bleNetwork)
    }

    /**
     * Takes no inputs. createDeviceController, createDeviceListener and
     * createProgramListSynchronizer each take a DeviceRepository, so they see the same settings
     * only if the caller passes this one result to all three.
     */
    fun createServiceStorage(): DeviceRepository {
        return DeviceSettingsInMemory()
    }

    /**
     * Takes no inputs. The result is later given to both createDeviceListener and
     * createCharacteristicReadFactory.
     */
    fun createMaintenanceDataRead(): ByteDataListener {
        return NoOpWriter()
    }

    /**
     * Both connectionEstablisher and characteristicReadFactory are themselves built from a
     * DeviceListener, so createDeviceListener must have run before any of this method's inputs
     * exist.
     */
    fun createNetworkSubscriber(bleNetwork: DeviceSession,
                                connectionEstablisher: ConnectionEstablisher.Factory,
                                modeDetectionManager: ModeResolver,
                                deviceListener: DeviceListener,
                                proximityHandler: AudioStateManager,
                                dataModel: DataModel,
                                programDataProvider: HaDeviceManager,
                                characteristicReadFactory: CharacteristicFactory): StringEventListener {
        // DeviceNetworkSubscriber is the import alias for device.DeviceManager.
        // connectionEstablisher is passed seventh, after programDataProvider, rather than second
        // as in the parameter list.
        return DeviceNetworkSubscriber(
            bleNetwork,
            modeDetectionManager,
            deviceListener,
            proximityHandler,
            dataModel, programDataProvider,
            connectionEstablisher,
            characteristicReadFactory
        )
    }

    /**
     * Takes no inputs. In this module its result is used only as the connectionTimeout argument of
     * createDeviceListener.
     */
    fun createConnectionTimeout(): StateCallback {
        return NoOpConnectionTimeoutManager()
    }

    /**
     * Takes no inputs. The result goes both to createDeviceListener and to
     * createModeDetectionManager, which hands it to FirmwareUpdateFlow.
     */
    fun createOtaModeDetector(): ModeRegistry {
        return NoOpOtaDeviceTracker()
    }

    /**
     * Returns a mutable list holding exactly one DeviceNetworkBridge that joins the subscriber and
     * the listener. createDeviceController receives this list as networkCallbacks.
     */
    fun createNetworkCallbacks(networkSubscriber: StringEventListener, deviceListener: DeviceListener): ArrayList<BleConnectionListener> {
        return arrayListOf(DeviceNetworkBridge(networkSubscriber, deviceListener))
    }

    /**
     * Needs no network subscriber or characteristic factory, which is why it can be built before
     * them. It does need deviceInitializer, so createDeviceInitializer and its own inputs come
     * first.
     */
    fun createDeviceListener(deviceInitializer: NameListener,
                             modeDetectionManager: ModeResolver,
                             connectorAdapter: ConnectionListener,
                             connectionTimeout: StateCallback,
                             programActions: HearingAidController,
                             dataModel: DataModel,
                             otaModeDetector: ModeRegistry,
                             haBrandConfigurations: ArrayList<HaBrandConfiguration>,
                             personalProgramStorage: ProgramStore,
                             programDataProvider: HaDeviceManager,
                             serviceStorage: DeviceRepository,
                             notificationCenter: SessionController,
                             maintenanceDataRead: ByteDataListener,
                             programListSynchronizer: ResultCallback,
                             coroutineProvider: CoroutineScopeOwner,
                             demoSpecification: Toggle,
                             programStackMapper: StackSelector,
                             updateTypeResolver: FirmwareUpdateChecker): DeviceListener {
        // DeviceFlowManager's order differs from the parameters. maintenanceDataRead moves after
        // programStackMapper, updateTypeResolver follows it, and programListSynchronizer goes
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
            programListSynchronizer)
    }

    /**
     * Combines the writer, both action controllers, the connector adapter and the firmware pieces
     * into the NameListener that createDeviceListener requires.
     */
    fun createDeviceInitializer(dataModel: DataModel,
                                writer: ModelUpdateListener,
                                coroutineProvider: CoroutineScopeOwner,
                                deviceActionService: HearingAidSettings,
                                programActions: HearingAidController,
                                connectorAdapter: ConnectionListener,
                                programDataProvider: HaDeviceManager,
                                notificationCenter: SessionController,
                                tvProgramActions: ProgramChangeListener,
                                firmwareUpdateManager: DefaultFirmwareUpdateManager,
                                updateTypeResolver: FirmwareUpdateChecker): NameListener {
        // The last two constructor arguments are updateTypeResolver then firmwareUpdateManager,
        // the reverse of their order in the parameter list.
        return DeviceConnectionController(dataModel, writer, coroutineProvider, deviceActionService, programActions, connectorAdapter, programDataProvider, notificationCenter, tvProgramActions, updateTypeResolver, firmwareUpdateManager)
    }

    /**
     * DataModelImpl wraps the HaDeviceManager. That makes createPersonalProgramStorage and
     * createHaDeviceManager prerequisites of every factory that takes a DataModel.
     */
    fun createDataModel(programDataProvider: HaDeviceManager): DataModel {
        return DataModelImpl(programDataProvider)
    }

    /**
     * Produces the queue factory for GattOperation items that createBleNetwork requires. The
     * whitelist values pass through unchanged.
     */
    fun createResponseBufferFactory(whiteList: List<Int>,
                                    coroutineProvider: CoroutineScopeOwner): OperationQueue.OperationQueueFactory<GattOperation> {
        // Constructor order is scope owner first, then whitelist, the reverse of this method's
        // parameters.
        return WhitelistResponseQueueFactory(coroutineProvider, whiteList)
    }

    /**
     * The DeviceSession returned here is consumed by most device-side factories: writer, connector
     * adapter, network subscriber, connection establisher, live state holder, bluetooth switcher
     * and the controller itself.
     */
    fun createBleNetwork(demoModeOptions: DeviceConfigSet,
                         programDataProvider: HaDeviceManager,
                         responseBufferFactory: OperationQueue.OperationQueueFactory<GattOperation>): DeviceSession {
        // The session is always a DemoBleEmulator built from the demo options, program provider
        // and queue factory.
        return DemoBleEmulator(demoModeOptions, programDataProvider, responseBufferFactory)
    }

    fun createHaDeviceManager(personalProgramStorage: ProgramStore): HaDeviceManager {
        // Builds the hearigaids ProgramRepository over the personal program store. This class is
        // distinct from the aliased program.repository.ProgramRepository used by
        // createProgramListSynchronizer.
        return ProgramRepository(personalProgramStorage)
    }

    fun createProgramListSynchronizer(personalProgramDao: PersonalProgramDao,
                                      programPreferencesDao: ProgramPreferencesDao,
                                      ipDataDao: IpDataDao,
                                      serviceStorage: DeviceRepository): ResultCallback {
        // ProgramListSynchronizer is the alias for program.repository.ProgramRepository. It shares
        // the same three DAO types with createPersonalProgramStorage and also gets the
        // DeviceRepository.
        return ProgramListSynchronizer(personalProgramDao, programPreferencesDao, ipDataDao, serviceStorage)
    }

    /**
     * The ProgramStore built here is passed to createHaDeviceManager, createDeviceProgramActions
     * and createDeviceListener.
     */
    fun createPersonalProgramStorage(personalProgramDao: PersonalProgramDao, programPreferencesDao: ProgramPreferencesDao, ipDataDao: IpDataDao): ProgramStore {
        return PersonalProgramRepository(personalProgramDao, programPreferencesDao, ipDataDao)
    }

    fun createProximityHandler(deviceActionWriter: ModelUpdateListener,
                               dataModel: DataModel,
                               handler: Handler): AudioStateManager {
        // The Handler is passed first, ahead of the data model and writer, unlike the parameter
        // order.
        return AudioStateManager(handler, dataModel, deviceActionWriter)
    }

    fun createDeviceActionService(deviceActionWriter: ModelUpdateListener,
                                  dataModel: DataModel,
                                  programDataProvider: HaDeviceManager,
                                  notificationCenter: SessionController,
                                  haBeep: VolumeController): HearingAidSettings {
        // The data model comes before the writer, and the VolumeController is passed third.
        return DefaultSoundController(dataModel, deviceActionWriter, haBeep, notificationCenter, programDataProvider)
    }

    /**
     * The returned SessionController is passed as notificationCenter to most controllers and to
     * createModeDetectionManager.
     */
    fun createNotificationCenter(context: Context, notifier: CommandSink,
                                 programDataProvider: HaDeviceManager): SessionController {
        // SessionControllerImpl is the alias for ble.session.ConnectionManager, a different type
        // from the ble2.ConnectionManager that createBleAdapter returns.
        return SessionControllerImpl(context, notifier, programDataProvider)
    }


    /**
     * The result is passed as programActions or deviceProgramActions to createDeviceInitializer,
     * createDeviceListener and createDeviceController.
     */
    fun createDeviceProgramActions(deviceActionWriter: ModelUpdateListener, dataModel: DataModel, personalProgramStorage: ProgramStore, programDataProvider: HaDeviceManager, notificationCenter: SessionController, tvProgramActions: ProgramChangeListener, demoSpecification: Toggle, programStackMapper: StackSelector): HearingAidController {
        // The data model is passed before the writer, and notificationCenter moves ahead of
        // personalProgramStorage.
        return ProgramManager(dataModel, deviceActionWriter, notificationCenter, personalProgramStorage, programDataProvider, tvProgramActions, demoSpecification, programStackMapper)
    }

    /**
     * Wraps the DeviceSession in a BluetoothConnectionListenerImpl. createDeviceController
     * receives the result as bluetoothConnectionListener.
     */
    fun createLiveStateHolder(bleNetwork: DeviceSession): LiveStateHolder {
        return BluetoothConnectionListenerImpl(bleNetwork)
    }

    /**
     * The map reference is handed straight to BluetoothOffStore, with no copy made in this method.
     * Whoever else holds that map shares its entries.
     */
    fun createBluetoothSwitcher(dataModel: DataModel,
                                bleNetwork: DeviceSession,
                                bluetoothOffMap: HashMap<String, Boolean>): SessionHandler {
        return BluetoothOffStore(dataModel, bleNetwork, bluetoothOffMap)
    }

    /**
     * Needs the DeviceListener, so it is built after createDeviceListener. Its result feeds both
     * createNetworkSubscriber and createConnectionEstablisher.
     */
    fun createCharacteristicReadFactory(dataModel: DataModel,
                                        handlerDeviceListener: DeviceListener,
                                        firmwareConfiguration: FirmwareConfiguration,
                                        maintenanceDataRead: ByteDataListener
    ): CharacteristicFactory {
        return CharacteristicFactory(dataModel, handlerDeviceListener, firmwareConfiguration, maintenanceDataRead)
    }

    /**
     * The predicate reads the data model and the demo toggle. It is used only by
     * createConnectionEstablisher.
     */
    fun createMinimumDeviceInitializationPredicate(dataModel: DataModel, demoSpecification: Toggle): DeviceInitPredicate {
        return DeviceInitPredicate(dataModel, demoSpecification)
    }


    fun createConnectionEstablisher(bleNetwork: DeviceSession,
                                    deviceListener: DeviceListener,
                                    characteristicReadFactory: CharacteristicFactory,
                                    minimumDeviceInitializationPredicate: DeviceInitPredicate,
                                    requestSetFactory: RequestSet.RequestSetFactory
    ): ConnectionEstablisher.Factory {
        // The requestSetFactory is passed fourth and the predicate last, swapping their order
        // relative to the parameters.
        return DefaultDeviceSessionFactory(
            bleNetwork,
            deviceListener,
            characteristicReadFactory,
            requestSetFactory,
            minimumDeviceInitializationPredicate
        )
    }

    /**
     * The otaModeDetector from createOtaModeDetector and the firmware pieces meet here. The
     * returned ModeResolver is passed to the network subscriber, listener and controller.
     */
    fun createModeDetectionManager(dataModel: DataModel,
                                   firmwareUpdateManager: DefaultFirmwareUpdateManager,
                                   notificationCenter: SessionController,
                                   otaModeDetector: ModeRegistry,
                                   updateTypeResolver: FirmwareUpdateChecker,
                                   acceptedModels: IntArray,
                                   brandConfiguration: ArrayList<HaBrandConfiguration>): ModeResolver {
        // updateTypeResolver moves to first place. The rest keep their relative order, ending with
        // acceptedModels and brandConfiguration.
        return FirmwareUpdateFlow(
            updateTypeResolver,
            dataModel,
            firmwareUpdateManager,
            notificationCenter,
            otaModeDetector,
            acceptedModels,
            brandConfiguration)
    }

    /**
     * The PairingManager returned here is passed as tvProgramActions to createDeviceInitializer
     * and createDeviceProgramActions.
     */
    fun createTvProgramActions(dataModel: DataModel, writer: ModelUpdateListener, programDataProvider: HaDeviceManager): ProgramChangeListener {
        return PairingManager(dataModel, writer, programDataProvider)
    }

    /**
     * Takes no inputs. The result is the transformer that createBleScanner wraps.
     */
    fun createScanResultTransformerFactory(): ScanResultCallback.ScanResultTransformer {
        return ScanResultMapper()
    }

    /**
     * The same ServiceHandler is later passed to createBleAdapter, so the GATT transformer and the
     * adapter share one tracker if the caller supplies one instance.
     */
    fun createBleGattTransformer(bleDeviceTracker: ServiceHandler): BaseGattCallback.GattTransformer {
        return BleGattWrapperFactory(bleDeviceTracker)
    }

    /**
     * First step of the BLE chain. The scanner, tracker and GATT transformer all end up in
     * createBleAdapter.
     */
    fun createBleScanner(bleScanResultTransformer: ScanResultCallback.ScanResultTransformer): BleScanner {
        return BleScannerImpl(bleScanResultTransformer)
    }

    fun createBleAdapter(context: Context,
                         bleDeviceTracker: ServiceHandler,
                         scanner: BleScanner,
                         bleGattTransformer: BaseGattCallback.GattTransformer): ConnectionManager {
        // The scanner is passed before the tracker, the reverse of their order in the parameter
        // list.
        return BleAdapterImpl(context, scanner, bleDeviceTracker, bleGattTransformer)
    }

    /**
     * Wraps the ble2 ConnectionManager from createBleAdapter. The resulting BleManager is what
     * createBleDeviceService requires.
     */
    fun createBleManager(context: Context, bleAdapter: ConnectionManager): BleManager {
        return BleManagerImpl(context, bleAdapter)
    }

    /**
     * Last step of the BLE chain. It returns a BleDeviceService typed as a FirmwareObserver.
     */
    fun createBleDeviceService(context: Context, bleManager: BleManager): FirmwareObserver {
        return BleDeviceService(context, bleManager)
    }

}

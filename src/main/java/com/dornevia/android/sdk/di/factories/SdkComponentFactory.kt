/*
 * Builds the SDK's device, program, firmware and emulated Bluetooth objects by handing
 * already-built collaborators to their constructors, one method per object. The class keeps no
 * state, so each call returns a new instance, and objects are shared only when the caller passes
 * the same one to several methods. Callers must create objects in dependency order. The program
 * store feeds the HaDeviceManager, which feeds the DataModel. The device listener must exist
 * before the connection establisher, characteristic factory and network subscriber, and these lead
 * to the network callbacks and finally createDeviceService. A separate chain runs from the scan
 * transformer and scanner factory to the adapter, BLE manager and service.
 */
package com.dornevia.android.sdk.di.factories

import android.content.Context
import android.os.Handler
import com.dornevia.android.sdk.BluetoothOffStore
import com.dornevia.android.sdk.LiveStateHolder
import com.dornevia.android.sdk.SessionHandler
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.OperationQueue.OperationQueueFactory
import com.dornevia.android.sdk.ble.gatt.BaseGattCallback.GattTransformer
import com.dornevia.android.sdk.ble.gatt.ServiceHandler
import com.dornevia.android.sdk.ble.gatt.WhitelistResponseQueueFactory
import com.dornevia.android.sdk.ble2.BleManager
import com.dornevia.android.sdk.ble2.ConnectionManager
import com.dornevia.android.sdk.ble2.ScanResultCallback.ScanResultTransformer
import com.dornevia.android.sdk.ble.emulated.BleSocketFactoryImpl
import com.dornevia.android.sdk.ble.emulated.EmulatedBleAdapter
import com.dornevia.android.sdk.ble.emulated.EmulatedBleFilters
import com.dornevia.android.sdk.ble.emulated.ScanResultConverter
import com.dornevia.android.sdk.connection.factory.storage.BondReceiverFactory
import com.dornevia.android.sdk.ble.emulator.EmulatedGattCallbackFactory
import com.dornevia.android.sdk.ble.emulator.GattDelegateFactory
import com.dornevia.android.sdk.r.scan.ble.BleScannerFactory
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.ByteDataListener
import com.dornevia.android.sdk.device.ConnectionEstablisher
import com.dornevia.android.sdk.device.ConnectionListener
import com.dornevia.android.sdk.device.DefaultDeviceSessionFactory
import com.dornevia.android.sdk.device.DeviceManager as DefaultNetworkSubscriber
import com.dornevia.android.sdk.device.DefaultSoundController
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.device.DeviceConnectionAdapter
import com.dornevia.android.sdk.device.DeviceConnectionController
import com.dornevia.android.sdk.device.DeviceFlowManager
import com.dornevia.android.sdk.device.DeviceInitPredicate
import com.dornevia.android.sdk.device.DeviceListener
import com.dornevia.android.sdk.device.ManagerBase
import com.dornevia.android.sdk.device.DeviceNetworkBridge
import com.dornevia.android.sdk.device.HearingAidCommander
import com.dornevia.android.sdk.device.HearingAidController
import com.dornevia.android.sdk.device.HearingAidManager
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.device.HearingAidSettings
import com.dornevia.android.sdk.device.ModelUpdateListener
import com.dornevia.android.sdk.device.NameListener
import com.dornevia.android.sdk.device.NoOpWriter
import com.dornevia.android.sdk.device.PairingManager
import com.dornevia.android.sdk.device.ProgramChangeListener
import com.dornevia.android.sdk.device.ProgramManager
import com.dornevia.android.sdk.device.RequestSet.RequestSetFactory
import com.dornevia.android.sdk.device.StringEventListener
import com.dornevia.android.sdk.devicesettings.BluetoothConnectionListenerImpl
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.ble.characteristics.VolumeController
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.ble.session.CommandSink
import com.dornevia.android.sdk.ble.session.ConnectionManager as DefaultSessionController
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.demo.ble.DemoBleEmulator
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.mixer.SoundMixerCalculator.SoundMixerCalculatorPool
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.core.repository.DataModelImpl
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.device.receiver.AudioStateManager
import com.dornevia.android.sdk.core.callback.NoOpConnectionTimeoutManager
import com.dornevia.android.sdk.core.callback.StateCallback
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
import com.dornevia.android.sdk.program.repository.ProgramRepository as DeviceSettings
import com.dornevia.android.sdk.program.repository.DeviceSettingsInMemory
import com.dornevia.android.sdk.program.repository.ResultCallback
import com.dornevia.android.sdk.firmware.BleDeviceService
import com.dornevia.android.sdk.firmware.FirmwareObserver

/**
 * Has no constructor parameters or properties, so a single instance can do all the wiring, and the
 * only ordering rule comes from which method results are needed as arguments to others.
 */
class SdkComponentFactory {
    /**
     * This is the last step of the device graph, because it takes the network callbacks (which
     * need the network subscriber and device listener) as well as nearly every other object built
     * here.
     */
    fun createDeviceService(context: Context,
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
                            soundmixerCalculatorFactory: SoundMixerCalculatorPool,
                            serviceStorage: DeviceRepository,
                            bluetoothConnectionListener: LiveStateHolder,
                            notificationCenter: SessionController,
                            bluetoothSwitcher: SessionHandler,
                            bondingEventSource: ManagerBase,
                            demoSpecification: Toggle): HearingAidManagerApi {

        // Arguments are positional and do not follow the parameter order. bleNetwork moves to
        // second place, and notificationCenter comes before bluetoothConnectionListener. Any edit
        // must match HearingAidManager's constructor order, not this method's signature.
        return HearingAidManager(context,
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
                demoSpecification)
    }

    fun createDeviceActionWriter(bleNetwork: DeviceSession): ModelUpdateListener {
        // The named argument binds bleNetwork to the parameter called network regardless of its
        // position in HearingAidCommander's constructor. The result is the ModelUpdateListener
        // that later methods take as writer or deviceActionWriter.
        return HearingAidCommander(network = bleNetwork)
    }

    fun createConnectorAdapter(bleNetwork: DeviceSession): ConnectionListener {
        // The returned ConnectionListener is passed to createDeviceService, createDeviceListener
        // and createDeviceInitializer, so all three share it only if the caller reuses this one
        // result.
        return DeviceConnectionAdapter(bleNetwork)
    }

    fun createServiceStorage(): DeviceRepository {
        // The same DeviceRepository instance should reach createProgramListSynchronizer,
        // createDeviceListener and createDeviceService if they are meant to see the same stored
        // data, since each call here builds a separate one.
        return DeviceSettingsInMemory()
    }

    /**
     * The returned ByteDataListener is the maintenanceDataRead argument for both
     * createDeviceListener and createCharacteristicReadFactory.
     */
    fun createMaintenanceDataRead(): ByteDataListener = NoOpWriter()

    /**
     * Needs a ConnectionEstablisher.Factory and a CharacteristicFactory, and both of those need
     * the device listener, so this runs after createDeviceListener,
     * createCharacteristicReadFactory and createConnectionEstablisher.
     */
    fun createNetworkSubscriber(bleNetwork: DeviceSession,
                                connectionEstablisher: ConnectionEstablisher.Factory,
                                modeDetectionManager: ModeResolver,
                                deviceListener: DeviceListener,
                                proximityHandler: AudioStateManager,
                                dataModel: DataModel,
                                programDataProvider: HaDeviceManager,
                                characteristicReadFactory: CharacteristicFactory): StringEventListener {

        // connectionEstablisher is passed second-to-last here, although it is the second parameter
        // of this method.
        return DefaultNetworkSubscriber(bleNetwork,
                modeDetectionManager,
                deviceListener,
                proximityHandler,
                dataModel,
                programDataProvider,
                connectionEstablisher,
                characteristicReadFactory)
    }

    fun createConnectionTimeout(): StateCallback {
        // The result is the connectionTimeout argument of createDeviceListener; this is the only
        // place that picks its implementation.
        return NoOpConnectionTimeoutManager()
    }

    /**
     * The result is the otaModeDetector that both createDeviceListener and
     * createModeDetectionManager take, so the caller should pass one instance to both for them to
     * share it.
     */
    fun createOtaModeDetector(): ModeRegistry =
        NoOpOtaDeviceTracker()

    /**
     * The subscriber and the listener are wrapped together in a single bridge. Both must already
     * be built from the same device listener that is passed here.
     */
    fun createNetworkCallbacks(networkSubscriber: StringEventListener,
                               deviceListener: DeviceListener): ArrayList<BleConnectionListener> {

        // Returns a mutable list with exactly one element; createDeviceService receives the list
        // itself, so anything the caller adds before that call is passed on too.
        return arrayListOf(DeviceNetworkBridge(networkSubscriber, deviceListener))
    }

    /**
     * Takes the device initializer, which in turn needs the writer, sound and program controllers,
     * so those must all exist first. Its result is then needed by the connection establisher,
     * characteristic factory, network subscriber and network callbacks.
     */
    fun createDeviceListener(deviceInitializer: NameListener,
                             modeDetectionManager: ModeResolver,
                             connectorAdapter: ConnectionListener,
                             connectionTimeout: StateCallback,
                             programActions: HearingAidController,
                             dataModel: DataModel,
                             otaModeDetector: ModeRegistry,
                             personalProgramStorage: ProgramStore,
                             programDataProvider: HaDeviceManager,
                             serviceStorage: DeviceRepository,
                             notificationCenter: SessionController,
                             programListSynchronizer: ResultCallback,
                             haBrandConfigurations: ArrayList<HaBrandConfiguration>,
                             maintenanceDataRead: ByteDataListener,
                             coroutineProvider: CoroutineScopeOwner,
                             demoSpecification: Toggle,
                             programStackMapper: StackSelector,
                             updateTypeResolver: FirmwareUpdateChecker
    ): DeviceListener {

        // The constructor order differs from the signature. haBrandConfigurations comes right
        // after otaModeDetector, maintenanceDataRead and updateTypeResolver come near the end, and
        // programListSynchronizer is last.
        return DeviceFlowManager(deviceInitializer,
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
     * tvProgramActions comes from createTvProgramActions, and firmwareUpdateManager and
     * updateTypeResolver are the same kinds of objects that createModeDetectionManager takes.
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
                                updateTypeResolver: FirmwareUpdateChecker
    ): NameListener {

        // The last two arguments are swapped compared with the signature: updateTypeResolver is
        // passed before firmwareUpdateManager.
        return DeviceConnectionController(dataModel,
                writer,
                coroutineProvider,
                deviceActionService,
                programActions,
                connectorAdapter,
                programDataProvider,
                notificationCenter,
                tvProgramActions,
                updateTypeResolver,
                firmwareUpdateManager)
    }

    fun createDataModel(programDataProvider: HaDeviceManager): DataModel {
        // Depends only on the HaDeviceManager, so the chain is createPersonalProgramStorage, then
        // createHaDeviceManager, then this method. Most other methods take its result.
        return DataModelImpl(programDataProvider)
    }

    /**
     * The parameters are reversed when passed on: the coroutine provider goes first and the
     * whitelist second. An empty whitelist list is passed through unchanged.
     */
    fun createResponseBufferFactory(whitelist: List<Int>, coroutineProvider: CoroutineScopeOwner): OperationQueueFactory<GattOperation> =
            WhitelistResponseQueueFactory(coroutineProvider, whitelist)

    /**
     * The DeviceSession returned here is a DemoBleEmulator built from the demo options, the
     * program provider and the response queue factory. Many methods take it as bleNetwork, so one
     * instance is normally shared.
     */
    fun createBleNetwork(demoModeOptions: DeviceConfigSet,
                         programDataProvider: HaDeviceManager,
                         responseBufferFactory: OperationQueueFactory<GattOperation>
    ): DeviceSession =
        DemoBleEmulator(demoModeOptions, programDataProvider, responseBufferFactory)

    fun createHaDeviceManager(personalProgramStorage: ProgramStore): HaDeviceManager {
        // This is the hearigaids ProgramRepository, not the aliased DeviceSettings. It wraps the
        // program store, and almost every other method takes it as programDataProvider.
        return ProgramRepository(personalProgramStorage)
    }

    fun createPersonalProgramStorage(personalProgramDao: PersonalProgramDao,
                                     programPreferencesDao: ProgramPreferencesDao,
                                     ipDataDao: IpDataDao
    ): ProgramStore {
        // The three DAOs are passed in the same order they are received.
        // createProgramListSynchronizer takes the same three DAOs, so the caller can share them
        // between both objects.
        return PersonalProgramRepository(personalProgramDao, programPreferencesDao, ipDataDao)
    }

    fun createProgramListSynchronizer(personalProgramDao: PersonalProgramDao,
                                      programPreferencesDao: ProgramPreferencesDao,
                                      ipDataDao: IpDataDao,
                                      serviceStorage: DeviceRepository
    ): ResultCallback {
        // Builds the program.repository ProgramRepository (imported as DeviceSettings) from the
        // same three DAOs plus the service storage. It is returned as the ResultCallback that
        // createDeviceListener takes.
        return DeviceSettings(personalProgramDao, programPreferencesDao, ipDataDao, serviceStorage)
    }

    /**
     * Needs the action writer, so createDeviceActionWriter must run first.
     */
    fun createProximityHandler(deviceActionWriter: ModelUpdateListener, dataModel: DataModel, handler: Handler): AudioStateManager {
        // The Handler is passed first here, although it is the last parameter; the caller chooses
        // which thread's Handler is used.
        return AudioStateManager(handler, dataModel, deviceActionWriter)
    }

    /**
     * haBeep is the only VolumeController taken anywhere in this file. The result is the
     * deviceActionService used by createDeviceInitializer and createDeviceService.
     */
    fun createDeviceActionService(deviceActionWriter: ModelUpdateListener,
                                  dataModel: DataModel,
                                  programDataProvider: HaDeviceManager,
                                  notificationCenter: SessionController,
                                  haBeep: VolumeController): HearingAidSettings {

        // dataModel is passed before deviceActionWriter, the reverse of the signature.
        return DefaultSoundController(dataModel,
                deviceActionWriter,
                haBeep,
                notificationCenter,
                programDataProvider)
    }

    fun createNotificationCenter(context: Context,
                                 notifier: CommandSink,
                                 programDataProvider: HaDeviceManager
    ): SessionController {
        // The notifier CommandSink is taken only by this method. The SessionController it returns
        // is the notificationCenter that seven other methods take.
        return DefaultSessionController(context, notifier, programDataProvider)
    }

    /**
     * Needs tvProgramActions, so createTvProgramActions must run before it. The result is the
     * programActions argument of createDeviceListener and createDeviceInitializer.
     */
    fun createDeviceProgramActions(deviceActionWriter: ModelUpdateListener,
                                   dataModel: DataModel,
                                   personalProgramStorage: ProgramStore,
                                   programDataProvider: HaDeviceManager,
                                   notificationCenter: SessionController,
                                   tvProgramActions: ProgramChangeListener,
                                   demoSpecification: Toggle,
                                   programStackMapper: StackSelector): HearingAidController {

        // Argument order is dataModel, writer, notificationCenter, store, provider,
        // tvProgramActions, demo flag and stack mapper, which differs from the signature.
        return ProgramManager(dataModel,
                deviceActionWriter,
                notificationCenter,
                personalProgramStorage,
                programDataProvider,
                tvProgramActions,
                demoSpecification,
                programStackMapper)
    }

    fun createBluetoothConnectionListener(bleNetwork: DeviceSession): LiveStateHolder {
        // The result is the LiveStateHolder that createDeviceService takes as
        // bluetoothConnectionListener.
        return BluetoothConnectionListenerImpl(bleNetwork)
    }

    fun createMinimumDeviceInitializationPredicate(dataModel: DataModel, demoSpecification: Toggle): DeviceInitPredicate {
        // The predicate is passed on to createConnectionEstablisher and used nowhere else in this
        // file.
        return DeviceInitPredicate(dataModel, demoSpecification)
    }

    /**
     * Needs the device listener, so it runs after createDeviceListener. Its result is then needed
     * by createNetworkSubscriber.
     */
    fun createConnectionEstablisher(bleNetwork: DeviceSession,
                                    deviceListener: DeviceListener,
                                    characteristicReadFactory: CharacteristicFactory,
                                    minimumDeviceInitializationPredicate: DeviceInitPredicate,
                                    requestSetFactory: RequestSetFactory
    ): ConnectionEstablisher.Factory {
        // requestSetFactory is passed before the predicate, the reverse of the signature.
        return DefaultDeviceSessionFactory(bleNetwork,
                deviceListener,
                characteristicReadFactory,
                requestSetFactory,
                minimumDeviceInitializationPredicate)
    }

    fun createBluetoothSwitcher(dataModel: DataModel, bleNetwork: DeviceSession, bluetoothOffMap: HashMap<String, Boolean>): SessionHandler {
        // The map is handed over exactly as received, so this method makes no copy of it. The
        // result is the bluetoothSwitcher argument of createDeviceService.
        return BluetoothOffStore(dataModel, bleNetwork, bluetoothOffMap)
    }

    fun createCharacteristicReadFactory(dataModel: DataModel,
                                        handlerDeviceListener: DeviceListener,
                                        firmwareConfiguration: FirmwareConfiguration,
                                        maintenanceDataRead: ByteDataListener): CharacteristicFactory {
        // Arguments keep their signature order. The result is needed by
        // createConnectionEstablisher and createNetworkSubscriber, so this runs after
        // createDeviceListener.
        return CharacteristicFactory(dataModel, handlerDeviceListener, firmwareConfiguration, maintenanceDataRead)
    }

    /**
     * acceptedModels and brandConfiguration are passed through as received. The same brand list
     * type is what createDeviceListener takes as haBrandConfigurations.
     */
    fun createModeDetectionManager(dataModel: DataModel,
                                   firmwareUpdateManager: DefaultFirmwareUpdateManager,
                                   notificationCenter: SessionController,
                                   otaModeDetector: ModeRegistry,
                                   updateTypeResolver: FirmwareUpdateChecker,
                                   acceptedModels: IntArray,
                                   brandConfiguration: ArrayList<HaBrandConfiguration>): ModeResolver {
        // updateTypeResolver is moved to the front, while the remaining arguments keep their
        // signature order.
        return FirmwareUpdateFlow(updateTypeResolver,
                dataModel,
                firmwareUpdateManager,
                notificationCenter,
                otaModeDetector,
                acceptedModels,
                brandConfiguration)
    }

    fun createTvProgramActions(dataModel: DataModel, writer: ModelUpdateListener, programDataProvider: HaDeviceManager): ProgramChangeListener {
        // The result is the tvProgramActions argument of both createDeviceProgramActions and
        // createDeviceInitializer, so it must be built before either of them.
        return PairingManager(dataModel, writer, programDataProvider)
    }

    fun createBleScannerTransformer(bleSocketFactory: BleSocketFactoryImpl): ScanResultTransformer {
        // The same BleSocketFactoryImpl type is taken by createBleScannerFactory and
        // createBleAdapter, so the caller decides whether all three share one socket factory.
        return ScanResultConverter(bleSocketFactory)
    }

    fun createBleGattTransformer(): GattTransformer {
        // Takes no arguments; the GattTransformer it returns is needed later by createBleAdapter.
        return EmulatedGattCallbackFactory()
    }

    /**
     * Needs the transformer from createBleScannerTransformer, so that call comes first.
     */
    fun createBleScannerFactory(context: Context,
                                coroutineProvider: CoroutineScopeOwner,
                                demoModeOptions: DeviceConfigSet,
                                bleSocketFactory: BleSocketFactoryImpl,
                                bleScannerTransformer: ScanResultTransformer
    ): BleScannerFactory {
        // The socket factory goes first and the transformer last, unlike the signature order.
        return BleScannerFactory(bleSocketFactory,
                context,
                coroutineProvider,
                demoModeOptions,
                bleScannerTransformer)
    }

    /**
     * This comes after createBleScannerFactory and createBleGattTransformer. Its ConnectionManager
     * is the ble2 one and is needed by createBleManager.
     */
    fun createBleAdapter(context: Context,
                         demoModeOptions: DeviceConfigSet,
                         socketFactory: BleSocketFactoryImpl,
                         bleScannerFactory: BleScannerFactory,
                         bleGattTransformer: GattTransformer,
                         emulatedGattFactory: GattDelegateFactory,
                         bleDeviceTracker: ServiceHandler,
                         emulatedBondingReceiverFactory: BondReceiverFactory
    ): ConnectionManager {
        // Constructor order is context, socket factory, scanner factory, device tracker, GATT
        // delegate factory, bond receiver factory, demo options and transformer.
        return EmulatedBleAdapter(context,
                socketFactory,
                bleScannerFactory,
                bleDeviceTracker,
                emulatedGattFactory,
                emulatedBondingReceiverFactory,
                demoModeOptions,
                bleGattTransformer)
    }

    fun createBleManager(context: Context, bleAdapter: ConnectionManager): BleManager {
        // Wraps the adapter from createBleAdapter; the result is what createBleService takes.
        return EmulatedBleFilters(context, bleAdapter)
    }

    fun createBleService(context: Context, bleManager: BleManager): FirmwareObserver {
        // This is the end of the Bluetooth chain. It is built from the context and the BleManager,
        // and nothing else in this class uses it.
        return BleDeviceService(context, bleManager)
    }
}

/*
 * Wires the firmware update chain. DefaultFirmwareUpdateManager runs processes from a
 * FirmwareUpdateFactory, which gets its stages from a FirmwareStageFactory. That stage factory is
 * given a version check factory, a TransferFactoryImpl and a BleRebootRequester, all built by the
 * methods here. Leaf inputs such as DeviceSession, DataModel, BlockReader, the parsers and
 * mappers, ModeRegistry, CoroutineScopeOwner and FirmwareConfiguration must be bound elsewhere in
 * the graph. No method is scoped, so each request rebuilds the chain below it.
 */
package com.dornevia.android.sdk.di.factory

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStageFactory
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateFactory
import com.dornevia.android.sdk.pafirmwareupdate.DefaultFirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateProcess
import com.dornevia.android.sdk.pafirmwareupdate.callback.BleRebootRequester
import com.dornevia.android.sdk.pafirmwareupdate.callback.FirmwareUpdateCallback
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeRegistry
import com.dornevia.android.sdk.pafirmwareupdate.factory.OtaResponseParser
import com.dornevia.android.sdk.pafirmwareupdate.factory.ResponseStatusMapper
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.DefaultFirmwareVersionCheckFactory
import com.dornevia.android.sdk.pafirmwareupdate.firmwarecheck.FirmwareVersionCheck
import com.dornevia.android.sdk.pafirmwareupdate.timeout.Transfer
import com.dornevia.android.sdk.pafirmwareupdate.timeout.TransferFactoryImpl
import dagger.Module
import dagger.Provides
import kotlin.ExperimentalUnsignedTypes

@Module
class FirmwareUpdateModule {

    /**
     * This provider carries the experimental unsigned-types marker, so Kotlin code that calls it
     * directly must opt in as well.
     */
    @ExperimentalUnsignedTypes
    @Provides
    fun createFirmwareUpdateProcess(
        multiStageUpdateProcessFactory: FirmwareUpdateProcess.FirmwareUpdateProcessFactory,
        coroutineProvider: CoroutineScopeOwner
    ): DefaultFirmwareUpdateManager = DefaultFirmwareUpdateManager(multiStageUpdateProcessFactory, coroutineProvider)

    /**
     * stagesProducer comes from createFirmwareStagesProducer below. Named arguments make the order
     * of FirmwareUpdateFactory's constructor parameters irrelevant here.
     */
    @Provides
    fun createMultiStageProcessFactory(
        bleNetwork: DeviceSession,
        stagesProducer: FirmwareStageFactory,
        dataModel: DataModel,
        coroutineProvider: CoroutineScopeOwner,
        firmwareConfiguration: FirmwareConfiguration
    ): FirmwareUpdateProcess.FirmwareUpdateProcessFactory = FirmwareUpdateFactory(
        bleNetwork = bleNetwork,
        firmwareConfiguration = firmwareConfiguration,
        coroutineProvider = coroutineProvider,
        dataModel = dataModel,
        stagesProducer = stagesProducer
    )

    @Provides
    fun createFirmwareWriterFactory(
        bleNetwork: DeviceSession,
        coroutineProvider: CoroutineScopeOwner,
        firmwareBinaryLazy: BlockReader,
        firmwareBleChangeResponseMapper: ResponseStatusMapper,
        firmwareConfiguration: FirmwareConfiguration
    ): Transfer.TransferFactory {
        // TransferFactoryImpl takes its arguments by position, so the mapper, session and
        // configuration must stay in this order.
        return TransferFactoryImpl(
            firmwareBleChangeResponseMapper,
            bleNetwork,
            firmwareConfiguration
        )
    }

    @Provides
    fun createFirmwareStagesProducer(
        coroutineProvider: CoroutineScopeOwner,
        maintenanceDataMapper : MaintenanceResponseParser,
        firmwareBinaryLoader: BlockReader,
        bleChangeResponseMapper: ResponseStatusMapper,
        firmwareVersionCheckerFactory : FirmwareVersionCheck.FirmwareVersionCheckFactory,
        firmwareWriterFactory: Transfer.TransferFactory,
        firmwareConfiguration: FirmwareConfiguration,
        otaModeDetector: ModeRegistry,
        dataModel: DataModel,
        firmwareUpdateReboot: FirmwareUpdateCallback
    ): FirmwareStageFactory {
        // The version check factory, writer factory and reboot callback come from providers in
        // this module; the other arguments are bindings from outside it.
        return FirmwareStageFactory(
            coroutineProvider = coroutineProvider,
            firmwareVersionCheckerFactory = firmwareVersionCheckerFactory,
            firmwareConfiguration = firmwareConfiguration,
            firmwareBleChangeResponseMapper = bleChangeResponseMapper,
            firmwareBinaryLoader = firmwareBinaryLoader,
            firmwareWriterFactory = firmwareWriterFactory,
            otaModeDetector = otaModeDetector,
            firmwareUpdateReboot = firmwareUpdateReboot,
            dataModel = dataModel
        )
    }



    @Provides
    fun createFirmwareUpdateReboot(bleNetwork: DeviceSession): FirmwareUpdateCallback {
        // The reboot requester is built on the injected DeviceSession.
        return BleRebootRequester(bleNetwork)
    }

    @Provides
    fun createFirmwareVersionCheckerFactory(
        bleNetwork: DeviceSession,
        maintenanceDataMapper : MaintenanceResponseParser,
        bleReadResponseMapper: OtaResponseParser,
        firmwareConfiguration: FirmwareConfiguration
    ): FirmwareVersionCheck.FirmwareVersionCheckFactory {
        // The unnamed last argument may follow the named ones only because it sits in its own
        // fourth position, so the named arguments before it must keep their order.
        return DefaultFirmwareVersionCheckFactory(
            bleNetwork = bleNetwork,
            firmwareBleReadResponseMapper = bleReadResponseMapper,
            maintenanceDataMapper = maintenanceDataMapper,
            firmwareConfiguration
        )
    }
}

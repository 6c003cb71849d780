/*
 * Wires the firmware update pipeline over a DeviceSession, with each provider returning a factory,
 * checker or manager built from parts handed in. The chain runs from the version check factory,
 * the transfer factory and the reboot callback into FirmwareStageFactory, whose candidate finder
 * goes into FirmwareUpdateFactory, which DefaultFirmwareUpdateManager then uses together with the
 * coroutine owner. FirmwareConfiguration and the DeviceSession are given to several of these
 * objects, so when the same instances are injected, every part of one update works against the
 * same session and settings.
 */
package com.dornevia.android.sdk.di.factories2

import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.providers.MaintenanceResponseParser
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.pafirmwareupdate.BlockReader
import com.dornevia.android.sdk.pafirmwareupdate.DefaultFirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.DeviceUpdateChecker
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareConfiguration
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareStageFactory
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateFactory
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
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

class FirmwareUpdateModule {

    /**
     * FirmwareUpdateFactory takes the session, configuration, coroutine owner, data model and
     * candidate finder in that order, which differs from the parameter order here, so when either
     * side changes, keep the arguments matched by name rather than by position.
     */
    fun provideMultiStageUpdateProcessFactory(bleNetwork: DeviceSession,
                                                   stagesProducer: DeviceUpdateChecker.DeviceUpdateCandidateFinder,
                                                   dataModel: DataModel, coroutineProvider: CoroutineScopeOwner,
                                                   firmwareConfiguration: FirmwareConfiguration
    ): FirmwareUpdateProcess.FirmwareUpdateProcessFactory
    = FirmwareUpdateFactory(bleNetwork, firmwareConfiguration, coroutineProvider, dataModel, stagesProducer)

    /**
     * Carries the experimental unsigned types marker onto this method, so its callers must opt in
     * as well.
     */
    @ExperimentalUnsignedTypes
    fun provideFirmwareUpdateProcess(
            multiStageUpdateProcessFactory: FirmwareUpdateProcess.FirmwareUpdateProcessFactory,
            coroutineProvider: CoroutineScopeOwner
    ): FirmwareUpdateManager {
        return DefaultFirmwareUpdateManager(multiStageUpdateProcessFactory, coroutineProvider)
    }

    /**
     * The OTA read parser goes before the maintenance parser in the
     * DefaultFirmwareVersionCheckFactory call, the reverse of the parameter order.
     */
    fun provideFirmwareVersionCheckerFactory(bleNetwork: DeviceSession,
                                      maintenanceDataMapper: MaintenanceResponseParser,
                                      bleReadResponseMapper: OtaResponseParser,
                                      firmwareConfiguration: FirmwareConfiguration
    ): FirmwareVersionCheck.FirmwareVersionCheckFactory
            = DefaultFirmwareVersionCheckFactory(bleNetwork, bleReadResponseMapper, maintenanceDataMapper, firmwareConfiguration)

    /**
     * Built only from the session; the resulting callback is one of the inputs to
     * provideStagesProducer.
     */
    fun provideFirmwareUpdateReboot(bleNetwork: DeviceSession): FirmwareUpdateCallback
     = BleRebootRequester(bleNetwork)

    /**
     * Gathers the version check factory, transfer factory, block reader, mode registry, reboot
     * callback and data model into one FirmwareStageFactory, whose finder is what
     * provideMultiStageUpdateProcessFactory needs; its constructor takes them in its own order, so
     * match by name when editing.
     */
    fun provideStagesProducer(coroutineProvider: CoroutineScopeOwner,
                                   maintenanceDataMapper: MaintenanceResponseParser,
                                   bleChangeResponseMapper: ResponseStatusMapper,
                                   firmwareVersionCheckerFactory: FirmwareVersionCheck.FirmwareVersionCheckFactory,
                                   firmwareWriterFactory: Transfer.TransferFactory,
                                   firmwareBinaryLoader: BlockReader,
                                   firmwareConfiguration: FirmwareConfiguration,
                                   otaModeDetector: ModeRegistry,
                                   dataModel: DataModel,
                                   firmwareUpdateReboot: FirmwareUpdateCallback
    ): DeviceUpdateChecker.DeviceUpdateCandidateFinder
            = FirmwareStageFactory(coroutineProvider,
            firmwareVersionCheckerFactory,
            firmwareConfiguration,
            bleChangeResponseMapper,
            firmwareBinaryLoader,
            firmwareWriterFactory,
            otaModeDetector,
            firmwareUpdateReboot,
            dataModel)

    /**
     * The resulting transfer factory is the one FirmwareStageFactory receives through
     * provideStagesProducer.
     */
    fun provideFirmwareWriterFactory(
            bleNetwork: DeviceSession,
            coroutineProvider: CoroutineScopeOwner,
            firmwareBinaryLazy: BlockReader,
            bleChangeResponseMapper: ResponseStatusMapper,
            firmwareConfiguration: FirmwareConfiguration
    ): Transfer.TransferFactory
        = TransferFactoryImpl(bleChangeResponseMapper, bleNetwork, firmwareConfiguration)

}

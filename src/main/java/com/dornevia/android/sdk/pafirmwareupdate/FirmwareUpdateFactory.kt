/*
 * Creates firmware update processes for single devices. Each createProcess call returns a new
 * MultiStageFirmwareUpdateProcess built for the given device id, together with the session,
 * configuration, coroutine owner, data model and stage finder held by this factory.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.core.repository.DataModel

class FirmwareUpdateFactory(
    private val bleNetwork: DeviceSession,
    private val firmwareConfiguration: FirmwareConfiguration,
    private val coroutineProvider: CoroutineScopeOwner,
    private val dataModel: DataModel,
    private val stagesProducer: DeviceUpdateChecker.DeviceUpdateCandidateFinder,
) : FirmwareUpdateProcess.FirmwareUpdateProcessFactory {

    /**
     * The stage finder is only handed over here and is not called.
     */
    override fun createProcess(deviceId: String): MultiStageFirmwareUpdateProcess {
        return MultiStageFirmwareUpdateProcess(
            coroutineProvider,
            deviceId,
            bleNetwork,
            firmwareConfiguration,
            dataModel,
            stagesProducer
        )
    }
}

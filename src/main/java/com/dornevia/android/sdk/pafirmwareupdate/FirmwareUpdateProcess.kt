/*
 * Declares a per-device process that starts as a Job, can be cancelled and streams its statuses;
 * the factory creates one per device id.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

interface FirmwareUpdateProcess {

    fun startUpdate(retry: Boolean): Job

    fun cancel()

    val statusFlow: Flow<FirmwareStatus>

    fun interface FirmwareUpdateProcessFactory {
        fun createProcess(
            deviceId: String
        ): FirmwareUpdateProcess
    }
}

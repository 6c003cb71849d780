/*
 * Declares a checker that streams firmware statuses, tests GATT operation support, checks a
 * version pair for an available update and reports pending updates.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.ble.request.GattOperation
import kotlinx.coroutines.flow.Flow

interface DeviceUpdateChecker {

    val statusFlow: Flow<FirmwareStatus>

    fun isSupported(operation: GattOperation): Boolean

    suspend fun checkUpdateAvailable(versions: Pair<Int, Int>): Boolean

    fun hasPendingUpdates(): Boolean

    interface DeviceUpdateCandidateFinder {
        suspend fun findCandidates(deviceId: String): Collection<DeviceUpdateChecker>
    }
}

/*
 * Decides which hearing aid devices and sides need a firmware update, starts updates and logs
 * retries to analytics, using the SDK's update service, its active device list and its settings
 * names. Each device's enabled flag and the update checker's verdict split devices into two
 * groups. Ids from the settings service also add devices to the stale group. getSideToUpdate
 * combines that group with each side's battery level, and updateStatusFlow passes on non-null
 * status from the update service.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.BaseInteractor
import com.dornevia.android.pa.tracking.AppAnalyticsTracker
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.devicesettings.UpdateStatus
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.SideFirmwareStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterNotNull

internal class FirmwareUpdateInteractor(
    dorneviaSdk: DorneviaSdk,
    coroutineProvider: CoroutineScopeOwner,
    val trackerManager: AppAnalyticsTracker,
    val updateTypeResolver: FirmwareUpdateChecker
) : BaseInteractor(dorneviaSdk) {

    companion object {
        private const val LOW_BATTERY = 50
    }

   /**
    * Null statuses are dropped, and cancellable makes collection check for cancellation at each
    * emission.
    */
   internal val updateStatusFlow: Flow<SideFirmwareStatus> =
        dorneviaSdk.firmwareUpdateService.observeStatus()
        .filterNotNull()
        .cancellable()

    /**
     * Read from the SDK on every access rather than stored.
     */
    private val firmwareUpdater: FirmwareUpdateManager get() = dorneviaSdk.firmwareUpdateService

    private fun isFirmwareUpdateType(device: HaDevice): Boolean =
        updateTypeResolver.apply(device) == UpdateStatus.FirmwareUpdate

    /**
     * Returns every OTA id equal to deviceId, so the list is non-empty exactly when that id is
     * present.
     */
    private fun findOtaDevices(deviceId: String): List<String> =
        getOtaDeviceIds().filter { it == deviceId }

    /**
     * True while the updater reports a run, or whenever any OTA id exists at all.
     */
    internal fun hasUpdatesPending(): Boolean = firmwareUpdater.isRunning() || getOtaDeviceIds().isNotEmpty()

    internal fun HaDevice.isFirmwareUpdateNeeded(): Boolean =
        isEnabled && isFirmwareUpdateType(this)

    internal fun HaDevice.isStaleUpdateNeeded(): Boolean =
        isEnabled && !isFirmwareUpdateType(this)

    internal fun startUpdate(device: HaDevice) {
        // The retry event is logged with the device side after startUpdate returns.
        firmwareUpdater.startUpdate(device).also { trackerManager.logFirmwareUpdateRetry(device.side) }
    }

    internal fun isUpdateRunning(deviceId: String): Boolean = firmwareUpdater.startUpdateFrom(deviceId)

    /**
     * Enabled devices the checker marks as FirmwareUpdate, plus any device whose id is listed as
     * OTA, even a disabled one.
     */
    internal fun getStaleDevices(): List<HaDevice> =
        dorneviaSdk.activeDeviceService.models.filter { it.isFirmwareUpdateNeeded() || findOtaDevices(it.deviceId).isNotEmpty() }

    /**
     * Enabled devices whose checker result is anything other than FirmwareUpdate.
     */
    internal fun getDevicesNeedingUpdate(): List<HaDevice> =
        dorneviaSdk.activeDeviceService.models.filter { it.isStaleUpdateNeeded() }

    internal fun getOtaDeviceIds(): Collection<String> = dorneviaSdk.settingsService.names

    internal fun getSideToUpdate(): Side? {
        // Lazy, so the stale list is built at most once, and only if some side's battery is below
        // 50. For example, with left at 30, right at 80 and the left device stale, the result is
        // LEFT, and the right side never reads the list.
        val staleDevices = lazy { getStaleDevices() }
        val isLeftUpdateNeeded = isDeviceStaleOnSide(staleDevices, leftBatteryLevel, leftDevice)
        val isRightUpdateNeeded = isDeviceStaleOnSide(staleDevices, rightBatteryLevel, rightDevice)

        return when {
            isLeftUpdateNeeded && isRightUpdateNeeded -> Side.BOTH
            isLeftUpdateNeeded -> Side.LEFT
            isRightUpdateNeeded -> Side.RIGHT
            else -> null
        }
    }

    /**
     * Only the enabled flag is checked; the update checker is not consulted.
     */
    internal fun hasAnyDeviceNeedingUpdate(): Boolean =
        dorneviaSdk.activeDeviceService.models.any { it.isEnabled }

    // A side counts only when its battery is below the threshold and its device is among the stale ones
    internal fun isDeviceStaleOnSide(
        staleDevices: Lazy<List<HaDevice>>,
        batteryLevel: Double,
        device: HaDevice?
    ): Boolean =
        if (batteryLevel < LOW_BATTERY) {
            // A null device has no id to match, so that side is false.
            staleDevices.value.find { it.deviceId == device?.deviceId } != null
        } else false

    internal fun isDeviceNeedingUpdate(deviceId: String): Boolean =
        dorneviaSdk.activeDeviceService.findModel(deviceId)?.isEnabled == true

    internal fun isDeviceUpdatable(deviceId: String): Boolean =
        dorneviaSdk.activeDeviceService.findModel(deviceId)?.isStaleUpdateNeeded() == true

    internal fun isOtaDevice(deviceId: String): Boolean =
        getOtaDeviceIds().contains(deviceId)

    internal fun cancelDeviceUpdate(deviceId: String) {
        dorneviaSdk.activeDeviceService.findModel(deviceId)?.let(firmwareUpdater::checkUpdateNeeded)
    }
}

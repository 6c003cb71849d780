/*
 * Wraps a ModeRegistry, passing names and isKnown straight through, and turns mode resolution and
 * compatibility checks into connection statuses stored in the DataModel and pushed through the
 * SessionController. resolveMode marks devices in a recognised mode as CONNECTING. isCompatible
 * flags devices not accepted for this app as WRONG_APP and skips non-legacy models. For legacy
 * models it picks APP_UPDATE_NEEDED or HA_UPDATE_NEEDED from registry membership and the update
 * checker.
 */
package com.dornevia.android.sdk.pafirmwareupdate.detection

import com.dornevia.android.sdk.ble.gatt.DeviceMode
import com.dornevia.android.sdk.connection2.ConnectionStatus
import com.dornevia.android.sdk.devicesettings.FirmwareUpdateChecker
import com.dornevia.android.sdk.devicesettings.UpdateStatus
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.pafirmwareupdate.FirmwareUpdateManager
import com.dornevia.android.sdk.pafirmwareupdate.SupportedDeviceChecker
import com.dornevia.android.sdk.util.hasConnectedDevices
import com.dornevia.android.sdk.util.matchesAnyBrandConfig
import java.util.Locale
import java.util.UUID

open class FirmwareUpdateFlow(
    private val updateTypeResolver: FirmwareUpdateChecker,
    private val dataModel: DataModel,
    // taken as a constructor argument only, it is not kept
    firmwareUpdateManager: FirmwareUpdateManager,
    private val notificationCenter: SessionController,
    private val otaModeDetector: ModeRegistry,
    private val acceptedModels: IntArray,
    private val brandConfiguration: ArrayList<HaBrandConfiguration>
) : ModeResolver {

    override val names: Set<String>
        get() = otaModeDetector.names

    override fun isKnown(deviceId: String): Boolean = otaModeDetector.isKnown(deviceId)

    override fun resolveMode(deviceId: String, characteristicList: List<UUID>): DeviceMode {
        // The registry settles the mode, and may change its own tracking, before any status is
        // written; UNKNOWN_MODE leaves the stored status untouched.
        val deviceMode = otaModeDetector.resolveMode(deviceId, characteristicList)
        val logMessage = "deviceId = " + deviceId +
            " in " + deviceMode.name.uppercase(Locale.ROOT)

        if (deviceMode != DeviceMode.UNKNOWN_MODE) {
            updateConnectionState(deviceId, ConnectionStatus.CONNECTING)
        }
        return deviceMode
    }

    override fun isCompatible(haDevice: HaDevice): Boolean {
        // Acceptance is checked first, so a foreign device gets WRONG_APP whether or not it is
        // legacy; an accepted non-legacy device returns false with no status change.
        if (!SupportedDeviceChecker.isAcceptedDevice(haDevice, acceptedModels, brandConfiguration)) {
            updateConnectionState(haDevice.deviceId, ConnectionStatus.WRONG_APP)
            return false
        }

        if (!SupportedDeviceChecker.isLegacyModel(haDevice)) {
            return false
        }

        val isKnown = otaModeDetector.isKnown(haDevice.deviceId)
        val updateType = updateTypeResolver.apply(haDevice)
        // A known device always gets HA_UPDATE_NEEDED whatever the checker returns; an unknown one
        // follows the checker, and any other status returns false. True is returned even when
        // onAppUpdateNeeded stores nothing.
        when {
            !isKnown && updateType == UpdateStatus.AppUpdate -> onAppUpdateNeeded(haDevice.deviceId, isKnown)
            !isKnown && updateType == UpdateStatus.FirmwareUpdate -> onFirmwareUpdateNeeded(haDevice)
            isKnown -> onFirmwareUpdateNeeded(haDevice)
            else -> return false
        }
        return true
    }

    private fun onAppUpdateNeeded(nordicId: String, isKnown: Boolean) {
        val logMessage = "onAppUpdateNeeded() | deviceId = " + nordicId
        // The device is looked up again by id, and APP_UPDATE_NEEDED is stored and pushed only
        // when it matches a brand configuration; isKnown is always false when called from
        // isCompatible.
        val haDevice = dataModel.getDeviceCopy(nordicId)
        if (haDevice.matchesAnyBrandConfig(brandConfiguration)) {
            dataModel.setConnectionState(nordicId, ConnectionStatus.APP_UPDATE_NEEDED)
            notifyConnectionFlowChange(nordicId, isKnown)
        }
    }

    private fun onFirmwareUpdateNeeded(device: HaDevice) {
        val logMessage = "onFirmwareUpdateNeeded() | deviceId = " + device + "  " +
            otaModeDetector.names.size
        dataModel.setConnectionState(device.deviceId, ConnectionStatus.HA_UPDATE_NEEDED)
        notifyConnectionFlowChange(device.deviceId, otaModeDetector.isKnown(device.deviceId))
    }

    private fun updateConnectionState(deviceId: String, connect: ConnectionStatus) {
        dataModel.setConnectionState(deviceId, connect)
        notifyConnectionFlowChange(deviceId)
    }

    open fun notifyConnectionFlowChange(deviceId: String, isKnown: Boolean = false) {
        // The push is skipped only when the device is absent from the data model, no device is
        // connected and isKnown is false. Otherwise the whole summary and connection state are
        // sent.
        if (dataModel.getDeviceCopy(deviceId) == null &&
            !dataModel.hasConnectedDevices() && !isKnown
        ) {
            return
        }
        notificationCenter.connect(deviceId, dataModel.summary, dataModel.connectionState)
    }


}

package com.dornevia.android.sdk.device

import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.gatt.DeviceMode
import com.dornevia.android.sdk.device.receiver.AudioStateManager
import com.dornevia.android.sdk.demo.ble.GattUuid
import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.ble.characteristics.ops.CharacteristicFactory
import com.dornevia.android.sdk.ble.characteristics.impl.ProgramConfigurationCharacteristic
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.pafirmwareupdate.detection.ModeResolver
import com.dornevia.android.sdk.util.getHaServiceUuids
import com.dornevia.android.sdk.util.containsHaService
import java.util.UUID

class DeviceManager(
    private val bleNetwork: DeviceSession,
    private val modeDetectionManager: ModeResolver,
    private val deviceListener: DeviceListener,
    private val connectionListener: AudioStateManager?,
    private val dataModel: DataModel,
    private val programDataProvider: HaDeviceManager,
    private val connectionEstablisherFactory: ConnectionEstablisher.Factory,
    private val characteristicReadFactory: CharacteristicFactory
) : StringEventListener {

    /** Forwards the services discovered event to [onServicesDiscovered]. */
    private val servicesDiscoveredHandler: (String, Map<UUID, List<UUID>>) -> Unit = { id, services ->
        onServicesDiscovered(id, services)
    }

    /**
     * Holds one establisher per device id. It is created lazily by getOrCreateEstablisher and
     * dropped in removeDevice. dispatchResponse throws for an id missing here, while
     * characteristicResponseHandler skips it.
     */
    private val connectionEstablishers = mutableMapOf<String, ConnectionEstablisher>()

    /** Characteristic UUIDs whose reads are handled for each device. */
    private val characteristicUuids: List<UUID> = listOf(
        GattUuid.PNPID_CHARACTERISTIC.uuid,
        GattUuid.MODEL_NUMBER_CHARACTERISTIC.uuid,
        GattUuid.SOFTWARE_REVISION_CHARACTERISTIC.uuid,
        GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC.uuid,
        GattUuid.PROGVOL_CHARACTERISTIC.uuid,
        GattUuid.HA_CONFIG_CHARACTERISTIC.uuid,
        GattUuid.USERID_CHARACTERISTIC.uuid,
        GattUuid.MANUFACTURER_NAME_STRING_CHARACTERISTIC.uuid,
        GattUuid.MAINTENANCE_CHARACTERISTIC.uuid
    )

    /** Binds the handlers of this manager to the given device in the [bleNetwork]. */
    override fun onDeviceConnected(deviceId: String) {
        // The handler instances used here are the same ones passed to removeResponseListener in
        // disconnectDevice.
        characteristicUuids.forEach {
            bleNetwork.addReadListener(deviceId, it, characteristicReadHandler)
        }
        bleNetwork.addChangeListener(deviceId, GattUuid.PROGVOL_CHARACTERISTIC.uuid, progVolChangedHandler)
        bleNetwork.addServicesListener(deviceId, servicesDiscoveredHandler)
        bleNetwork.addConnectionStateListener(deviceId, connectionStateHandler)
        bleNetwork.addRssiListener(deviceId, rssiHandler)
        bleNetwork.addWriteListener(deviceId, GattUuid.MAINTENANCE_CHARACTERISTIC.uuid, characteristicResponseHandler)
    }

    /** Returns connection establisher for the given device id. */
    fun getOrCreateEstablisher(deviceId: String): ConnectionEstablisher {
        // create is called at most once per id for as long as its entry stays in the map.
        return connectionEstablishers.getOrPut(deviceId) {
            connectionEstablisherFactory.create(deviceId)
        }
    }

    /** Returns read handler for all supported characteristics of this manager. */
    fun getCharacteristicReadHandler(): (String, GattOperation) -> Unit {
        return characteristicReadHandler
    }

    /** Returns response handler for the Maintenance characteristic of this manager. */
    fun getCharacteristicResponseHandler(): (String, GattOperation) -> Unit {
        return characteristicResponseHandler
    }

    /** Returns response handler for the program volume characteristic of this manager. */
    fun getProgVolChangedHandler(): (String, GattOperation) -> Unit {
        return progVolChangedHandler
    }

    /** Returns handler for the services discovered event of this manager.*/
    fun getServicesDiscoveredHandler() = servicesDiscoveredHandler

    fun getRssiHandler() = rssiHandler

    /** Returns handler for the connection state changes of this manager.   */
    fun getConnectionStateHandler() = connectionStateHandler

    /** Removes the device's listeners, forgets it in the [bleNetwork] and drops its establisher. */
    private fun removeDevice(deviceId: String) {
        // The id is non-null, so this runs the else branch of disconnectDevice, which subscribes
        // every handler for the device.
        disconnectDevice(deviceId)
        bleNetwork.forget(deviceId)
        connectionEstablishers.remove(deviceId)
    }

    /** Forwards connection state codes to the [deviceListener]. */
    private val connectionStateHandler: (String, Int) -> Unit = { deviceId, code ->
        when (code) {
            // Codes other than 0 (disconnected) and 2 (connected) are ignored.
            0 -> deviceListener.onDisconnected(deviceId)
            2 -> deviceListener.onDeviceConnected(deviceId)
        }
    }

    private val rssiHandler: (String, GattOperation) -> Unit = { _, response ->
        """onReadRemoteRssi() | $response"""
        response.payload?.let {
            // Only the first payload byte is forwarded. A null or empty payload, or a null
            // connectionListener, skips the update.
            if (it.isNotEmpty()) connectionListener?.updateVolume(response.deviceId, it[0].toInt())
        }
    }

    /**
     * Sub-function that invoked when all services are discovered.
     * @param deviceId Unique identifier for the device.
     * @param uuidMap A map of UUID of primary gatt service and UUIDs of the corresponding
     * characteristics.
     */
    @VisibleForTesting
    fun onServicesDiscovered(deviceId: String, uuidMap: Map<UUID, List<UUID>>) {
        "onServicesDiscovered() | deviceId = $deviceId hasHaDeviceService = ${uuidMap.containsHaService()}"
        // If getHaServiceUuids returns null, the device is removed. Otherwise OTA mode is set to true
        // only when the resolver returns OTA_MODE.
        uuidMap.getHaServiceUuids()?.also { characteristicUuids ->
            getOrCreateEstablisher(deviceId).setOtaMode(
                modeDetectionManager.resolveMode(deviceId, characteristicUuids) == DeviceMode.OTA_MODE
            )
        } ?: removeDevice(deviceId)
    }

    /**
     * Cancels the pending operation when [deviceId] is null, otherwise registers the handlers
     * of this manager for the device in the [bleNetwork].
     */
    override fun disconnectDevice(deviceId: String?) {
        // This branch runs only when deviceId is null, so cancelOperation always receives null.
        if (deviceId == null) {
            bleNetwork.cancelOperation(deviceId)
        } else {
            characteristicUuids.forEach {
                bleNetwork.removeResponseListener(deviceId, it, characteristicReadHandler, GattOperation.OperationType.READ)
            }
            bleNetwork.removeResponseListener(deviceId, GattUuid.PROGVOL_CHARACTERISTIC.uuid, progVolChangedHandler, GattOperation.OperationType.CHANGE)
            bleNetwork.removeResponseListener(deviceId, GattUuid.MAINTENANCE_CHARACTERISTIC.uuid, characteristicResponseHandler, GattOperation.OperationType.WRITE)
            bleNetwork.removeServicesListener(deviceId, servicesDiscoveredHandler)
            bleNetwork.removeConnectionStateListener(deviceId, connectionStateHandler)
            bleNetwork.removeRssiListener(deviceId, rssiHandler)
        }
    }

    /**
     * Sends new [data] of the specified [deviceId] to the [deviceListener].
     */
    private fun updateDataModel(deviceId: String, data: HaDeviceData, oldData: HaDeviceData?) {
        val programKey = data.programKey
        // Special keys get only the two-argument callback. Other keys get the flagged overload
        // first and then the two-argument one.
        if (HaDeviceProgram.isSpecialProgramKey(programKey)) {
            deviceListener.onDeviceDataChanged(deviceId, data)
        } else {
            "updateDataModel() | deviceId: $deviceId, $data"
            deviceListener.apply {
                // This is true when there is no old data, when the old key is empty, or when the
                // old data was ASHA streaming.
                val isJustReset = oldData == null || (HaDeviceProgram.isFocusProgramKey(oldData.programKey) || oldData.programKey == -100) || oldData.isAshaStreaming
                // Example: old data with a non-empty key that was not ASHA streaming, followed by
                // a new streaming key, gives true. Old data of null gives false.
                val silent = HaDeviceProgram.isSpecialProgramKey(programKey) && !isJustReset
                updateDeviceData(deviceId, data, silent)
                onDeviceDataChanged(deviceId, data)
            }
        }
    }

    /**
     * Checks ble status after receiving a program volume change event, and sends global notifications.
     *
     * Sends new data to the [deviceListener] for global notifications update.
     */
    private fun checkBleEventStatus(deviceId: String, data: HaDeviceData, lastEvent: Int) {
        "checkBleEventStatus() | deviceId: $deviceId, lastEvent: ${ProgramVolumeCharacteristic.statusName(lastEvent)}"
        when (lastEvent) {
            // A changed packet with one of these codes reaches onDataUpdated(deviceId, data)
            // twice: once in updateDataModel and once here. Code 184 only requests a reset, and
            // any other code is ignored.
            1, 96, 128, 144, 160, 176, 255, 112, 113, 114, 115 -> deviceListener.onDeviceDataChanged(deviceId, data)
            184 -> deviceListener.startDeviceInitialization(deviceId)
        }
    }

    /**
     * Returns true if [oldData] is missing or differs from [newData].
     */
    private fun isDataChanged(oldData: HaDeviceData?, newData: HaDeviceData?): Boolean {
        // This is true when oldData is null, even if newData is also null, because `null != null`
        // alone would give false.
        return oldData == null || oldData != newData
    }

    /** Handles characteristic read event with a [ProgramConfigurationCharacteristic] only. */
    private fun handleProgramRead(
        device: HaDevice,
        programCharacteristic: ProgramConfigurationCharacteristic
    ) {
        val receivedProgram = programCharacteristic.getProgram()
        val activeProgram = programDataProvider.getActiveProgram(device)
        // The read program is reported only when its key matches the active program's key. It is
        // dropped when there is no active program.
        if (activeProgram != null && activeProgram.programKey == receivedProgram.programKey) {
            deviceListener.onProgramUpdated(device.deviceId, receivedProgram)
        }
    }

    /**
     * Invokes read/write callback in the establisher of the given [deviceId].
     *
     * The callback is chosen by whether the [modeDetectionManager] knows the operation's device.
     */
    private fun dispatchResponse(deviceId: String, operation: GattOperation) {
        // Throws IllegalStateException when no establisher was created for this id, or when it was
        // already removed.
        val establisher = connectionEstablishers[deviceId] ?: throw IllegalStateException(
            "Connection establisher for $deviceId is not register or dead."
        )
        // The check uses operation.deviceId, not the deviceId parameter.
        if (modeDetectionManager.isKnown(operation.deviceId)) {
            establisher.onSuccess(operation)
        } else {
            establisher.onFailure(operation)
        }
    }

    /** Handles characteristic reads, after or before the device is initialized. */
    private val characteristicReadHandler: (String, GattOperation) -> Unit = { deviceId, response ->
        val device = dataModel.getDeviceCopy(deviceId)
        if (device != null && device.isActive) {
            "onCharacteristicRead() after device initialized | $response"
            // Only ProgramConfigurationCharacteristic is handled. Other characteristic instances
            // are ignored.
            when (val characteristic = characteristicReadFactory.createCharacteristic(response)) {
                is ProgramConfigurationCharacteristic -> handleProgramRead(device, characteristic)
            }
        } else {
            // Reads for an unknown or inactive device go to its establisher, which may throw.
            dispatchResponse(deviceId, response)
        }
    }

    /** Passes Maintenance characteristic responses to the establisher while the device is not active. */
    private val characteristicResponseHandler: (String, GattOperation) -> Unit = { deviceId, response ->
        val device = dataModel.getDeviceCopy(deviceId)
        if (device == null || !device.isActive) {
            // The response is dropped when no establisher exists or when the device is already
            // active.
            connectionEstablishers[deviceId]?.onResponse(response)
        }
    }

    /** Gets a [ByteArray] from the remote program volume characteristic data change. */
    private val progVolChangedHandler: (String, GattOperation) -> Unit = { _, response ->
        // get new program volume (as byte array) from gatt characteristic

        val programVolCharacteristic = ProgramVolumeCharacteristic(requireNotNull(response.payload))
        val deviceId: String = response.deviceId
        val lastEvent: Int = programVolCharacteristic.status
        val data = programVolCharacteristic.toVolumeData()
        val oldData = dataModel.getConfig(deviceId)

        "onProgVolChanged() | lastEvent: $lastEvent, response: $response"

        if (isDataChanged(oldData, data)) {
            // Old data is read before the update. updateDataModel runs only on a change, but
            // checkBleEventStatus always runs.
            updateDataModel(deviceId, data, oldData)
        }

        checkBleEventStatus(deviceId, data, lastEvent)
    }

    companion object {}
}

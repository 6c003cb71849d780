/*
 * Emulates a hearing-aid Bluetooth session in memory, so the SDK can run against configured demo
 * devices without a radio. Each request passed to enqueueRequest runs about 1 ms later on the main
 * looper as a RequestTask. handleRequest routes it by service and characteristic UUID to a
 * handler, which updates that device's DeviceState and posts GattOperation responses as
 * ResponseTasks. A ResponseTask delivers each response to the listener map for its operation type;
 * CHANGE responses go instead to the device's responder queue, whose event handler notifies the
 * change listeners. Demo controls such as toggleDevice, the volume and program methods and the
 * temporary program change the settings directly and post change notifications the same way.
 * addConnectionListeners must run before connectKnownDevices, because connecting reports each
 * device through the listener it stores.
 */
package com.dornevia.android.sdk.demo.ble

import android.os.Handler
import android.os.Looper
import androidx.annotation.Size
import androidx.annotation.VisibleForTesting
import com.dornevia.android.sdk.ble.characteristics.ModeHelper
import com.dornevia.android.sdk.ble.BleConnectionListener
import com.dornevia.android.sdk.ble.DeviceSession
import com.dornevia.android.sdk.ble.GattRequest
import com.dornevia.android.sdk.ble.OperationQueue
import com.dornevia.android.sdk.device.DeviceConfigSet
import com.dornevia.android.sdk.demo.ble.parser.ProgramParser
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.ble.request.GattRequestFactory
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicefactory.HaDeviceFactory
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.util.byteToUnsignedInt
import com.dornevia.android.sdk.util.resumeSafely
import com.dornevia.android.sdk.util.toUnsignedInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID

// spotless:off
class DemoBleEmulator(
    demoModeOptions: DeviceConfigSet,
    private val programDataProvider: HaDeviceManager,
    private val bleResponseFactory: OperationQueue.OperationQueueFactory<GattOperation>
) : DeviceSession {

    /**
     * Five volume levels used when entering the temporary program, or when leaving it with nothing
     * saved. Each use takes copyOf, so no device's settings share this array.
     */
    private val defaultVolume = intArrayOf(0, 0, 7, 7, 4)
    /**
     * Three finetuning values, reset the same way as defaultVolume and copied on each use.
     */
    private val defaultFinetune = intArrayOf(0, 0, 0)
    /**
     * A mutable copy of the configured devices: toggleDevice adds and removes entries, and
     * connectKnownDevices connects any entry not yet in deviceStates.
     */
    private val devices = demoModeOptions.devices.toMutableList()
    /**
     * first() throws NoSuchElementException when no brand configuration is given, so construction
     * needs at least one. Devices added by toggleDevice are built from this entry.
     */
    private val defaultDevice = demoModeOptions.brandConfigurations.first()
    /**
     * Feeds the software-revision answer, the maintenance payload and devices created by
     * toggleDevice.
     */
    private val firmwareInfo = demoModeOptions.firmwareConfiguration
    /**
     * Keyed by device id. A key is present exactly while the device counts as connected:
     * handleRequest answers only these ids, and DelayedTask runs nothing once the map is empty.
     */
    private val deviceStates = HashMap<String, DeviceState>(2)
    /**
     * One responder per connected device. CHANGE responses are added here instead of going
     * straight to listeners.
     */
    private val deviceResponders: MutableMap<String, OperationQueue<GattOperation>> = HashMap(2)
    /**
     * Every request and response task is posted to the main looper, so handlers and listener
     * callbacks run on that thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds each DelayedTask from posting until it runs, so disconnectAll can take back the tasks
     * still waiting.
     */
    private val pendingTasks: MutableList<Runnable> = ArrayList()
    /**
     * Set only by addConnectionListeners; connectKnownDevices reads it, so calling that first
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bleNetworkCallback: BleConnectionListener

    /**
     * These maps are keyed only by characteristic UUID, not by device. Each callback receives the
     * device id and must filter on it itself.
     */
    private val readListeners: HashMap<UUID, MutableSet<(String, GattOperation) -> Unit>> = HashMap()
    private val writeListeners: HashMap<UUID, MutableSet<(String, GattOperation) -> Unit>> = HashMap()
    /**
     * Fed by the responders' event handler, by setDeviceStatus, and by requestResult and
     * observeState subscriptions.
     */
    private val changeListeners: HashMap<UUID, MutableSet<(String, GattOperation) -> Unit>> = HashMap()
    private val descriptorReadListeners = HashMap<UUID, MutableSet<(String, GattOperation) -> Unit>>()
    private val descriptorWriteListeners = HashMap<UUID, MutableSet<(String, GattOperation) -> Unit>>()
    /**
     * RSSI listeners for every device. ResponseTask calls them for RSSI responses.
     */
    private val responseListeners = HashSet<(String, GattOperation) -> Unit>()
    private val volumeListeners = HashSet<(String, Int, Int) -> Unit>()
    /**
     * Holds the connection-state listeners added by addConnectionStateListener.
     * notifyProgramListeners passes 2 when a device connects and 0 when it disconnects.
     */
    private val programListeners = HashSet<(String, Int) -> Unit>()
    /**
     * Each receives the service-to-characteristics map that notifyConnected sends for a newly
     * connected device.
     */
    private val serviceListeners = HashSet<(String, Map<UUID, List<UUID>>) -> Unit>()

    /**
     * getAdapterState returns this value.
     */
    private val maxConnections = 2

    private val responseCallback = { bleResponse: GattOperation -> notifyChangeListeners(bleResponse) }

    private val responseCache = LinkedHashMap<String, GattOperation>()

    /**
     * Returns false when the device id has no state, and posts nothing then. Otherwise it returns
     * the handler's result, which is true wherever a response was enqueued. Unknown services or
     * characteristics throw UnsupportedRequestException. RequestTask ignores the result.
     */
    fun handleRequest(gattRequest: GattRequest): Boolean {
        gattRequest.toString()
        deviceStates[gattRequest.deviceId] ?: return false

        return when (GattUuid.fromUUID(gattRequest.serviceUuid)) {
            GattUuid.DEVICE_INFORMATION_SERVICE -> handleDeviceInfoRequest(gattRequest)
            GattUuid.HA_SERVICE -> {
                // On the HA service, descriptor requests are answered with their echo, and every other
                // access type than READ is handled as a write.
                when (gattRequest.accessType) {
                    GattRequest.AccessType.READ -> handleReadRequest(gattRequest)
                    GattRequest.AccessType.DESCRIPTOR_READ, GattRequest.AccessType.DESCRIPTOR_WRITE ->
                        enqueueResponse(createResponseFromRequest(gattRequest))
                    else -> handleCharacteristicWrite(gattRequest)
                }
            }
            // An RSSI request is accepted only when its service UUID maps to no known service;
            // RSSI on any other service throws.
            GattUuid.UNKNOWN -> {
                if (gattRequest.accessType == GattRequest.AccessType.RSSI) {
                    handleRssiRequest(gattRequest)
                } else {
                    throw UnsupportedRequestException(gattRequest)
                }
            }
            else -> throw UnsupportedRequestException(gattRequest)
        }
    }

    /**
     * Posts an RSSI poll response built for this device. ResponseTask then routes it by its
     * method.
     */
    private fun handleRssiRequest(request: GattRequest): Boolean {
        val state = deviceStates[request.deviceId] ?: return false
        val device = state.device
        enqueueResponse(GattRequestFactory.rssiPoll(device))
        return true
    }

    /**
     * An inactive device is passed to validateDevice and the write returns false. A null or empty
     * value throws before any characteristic is handled. Every case except PROGVOL returns true
     * once handled.
     */
    private fun handleCharacteristicWrite(request: GattRequest): Boolean {
        val characteristic = GattUuid.fromUUID(request.characteristicUuid)
        val state = deviceStates[request.deviceId] ?: return false
        val device = state.device

        if (!device.isActive) {
            DeviceUtils.validateDevice(device, "write")
            return false
        }

        val value = request.value
        if (value == null || value.isEmpty()) {
            throw IllegalArgumentException("Write events must contain data")
        }

        when (characteristic) {
            GattUuid.MAINTENANCE_CHARACTERISTIC, GattUuid.USERID_CHARACTERISTIC -> {
                // Maintenance and user-id writes go to the listeners registered on the written
                // characteristic's UUID, and each listener receives an echo of the request.
                writeListeners[request.characteristicUuid]?.toList()?.forEach { callback ->
                callback.invoke(request.deviceId, createResponseFromRequest(request)) }
            }
            GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC -> {
                // Read unsigned, so 0xFF gives 255. The next program-configuration read starts at
                // this index; writing 3 makes that read return programs[3], or programs[0] when
                // the list has three or fewer entries.
                val changedProgramId = value[0].byteToUnsignedInt()
                state.programIndex = changedProgramId
            }
            // The result here is handleVolumeWrite's own, so a program that is already selected
            // can make this false.
            GattUuid.PROGVOL_CHARACTERISTIC ->
                return handleVolumeWrite(device, request)
            else -> throw UnsupportedRequestException(request)
        }
        return true
    }

    /**
     * Answers the four device-information characteristics from the device and firmwareInfo. It
     * changes no state, and any other characteristic throws.
     */
    private fun handleDeviceInfoRequest(request: GattRequest): Boolean {
            val state = deviceStates[request.deviceId] ?: return false
            val device = state.device
            return when (GattUuid.fromUUID(request.characteristicUuid)) {
                GattUuid.PNPID_CHARACTERISTIC -> enqueueResponse(GattRequestFactory.readPnpId(device))
                GattUuid.MODEL_NUMBER_CHARACTERISTIC -> enqueueResponse(GattRequestFactory.readModelNumber(device))
                GattUuid.SOFTWARE_REVISION_CHARACTERISTIC -> enqueueResponse(GattRequestFactory.readSoftwareRevision(device, firmwareInfo))
                GattUuid.MANUFACTURER_NAME_STRING_CHARACTERISTIC -> enqueueResponse(GattRequestFactory.readManufacturerName(device))
                else -> throw UnsupportedRequestException(request)
            }
    }

    /**
     * Each supported characteristic enqueues one response, except MAINTENANCE, which defers to
     * handleMaintenanceRequest.
     */
    private fun handleReadRequest(request: GattRequest): Boolean {
        val deviceId = request.deviceId
        val state = deviceStates[deviceId] ?: return false
        val device = state.device
        return when (GattUuid.fromUUID(request.characteristicUuid)) {
            GattUuid.HA_CONFIG_CHARACTERISTIC -> {
                val config = device.config
                enqueueResponse(GattRequestFactory.readHaConfig(deviceId, config))
            }
            GattUuid.PROGRAM_CONFIGURATION_CHARACTERISTIC -> {
                // Each read returns the next program, wrapping around at the end of the list
                if (device.programs.size <= state.programIndex) {
                    state.programIndex = 0
                }
                val program = device.programs[state.programIndex]
                state.programIndex = state.programIndex + 1
                enqueueResponse(GattRequestFactory.readProgramConfiguration(deviceId, program))
            }
            GattUuid.PROGVOL_CHARACTERISTIC -> {
                // The per-state volumeLevel is sent together with the device settings.
                val volumeLevel = state.volumeLevel
                val volumeSteps = device.settings
                enqueueResponse(GattRequestFactory.readProgramVolume(deviceId, volumeLevel, volumeSteps))
            }
            GattUuid.USERID_CHARACTERISTIC -> {
                enqueueResponse(GattRequestFactory.readUserId(device))
            }
            GattUuid.MAINTENANCE_CHARACTERISTIC -> {
                handleMaintenanceRequest(request)
            }
            else ->
                throw UnsupportedRequestException(request)
        }
    }

    private fun handleMaintenanceRequest(request: GattRequest): Boolean {
        // The payload is six bytes: two fixed leading bytes, the demo firmware major, minor and
        // revision, and a trailing zero. toByte keeps only the low 8 bits, so a version part of
        // 300 is sent as 44.
        val version = firmwareInfo.demoVersion
        return enqueueResponse(
            GattRequestFactory.maintenanceOperation(
                request,
                byteArrayOf(0x49, 0x1A, version.major.toByte(), version.minor.toByte(), version.revision.toByte(), 0)
            )
        )
    }

    /**
     * The first byte is an opcode, converted signed, so any value of 0x80 or above reaches the
     * else branch and throws. Most opcodes read fixed offsets after it, so too short a payload
     * throws ArrayIndexOutOfBoundsException. Opcodes 1 and 8 both look the program up with
     * getProgram. Opcode 1 returns applyProgram's result, which is false when that program is
     * already active; opcode 8 returns true whenever the program exists.
     */
    private fun handleVolumeWrite(device: HaDevice, write: GattRequest): Boolean {
        val bytes = write.value ?: return false
        return when (
            bytes[0].toInt()) {
            // Program keys are read unsigned, so personal keys (128 and up) stay positive.
            1 -> selectProgramByIndex(device, bytes[1].toUnsignedInteger())
            // The payload order is mic level, then sound-in level.
            2 -> {
                // Converted signed, so 0xFF is stored as -1.
                device.settings.micLevel = bytes[1].toInt()
                device.settings.soundInLevel = bytes[2].toInt()
                enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 48, device.settings))
            }
            // Byte 1 picks the setting index and byte 2 its new value, both signed.
            3 -> {
                val programIndex = bytes[1].toInt()
                val changeTo = bytes[2].toInt()
                applySettings(device, programIndex, changeTo)
            }
            // Any non-zero byte turns streaming on.
            4 -> {
                device.settings.isAshaStreaming = bytes[1].toInt() != 0
                enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 64, device.settings))
            }
            5 -> {
                // drop(1) yields a List<Byte>, so stripped[0..2] are bytes[1..3] and the payload
                // needs at least four bytes.
                val stripped = bytes.drop(1)

                device.applySettings(
                    stripped[0].toInt(),
                    stripped[1].toInt(),
                    stripped[2].toInt()
                )
                enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 80, device.settings))
            }
            // Everything after the opcode goes to the program parser.
            7 -> loadProgramFromBytes(device, bytes.copyOfRange(1, bytes.size))
            8 -> selectProgram(device, bytes[1].toUnsignedInteger())
            10 -> removeProgram(device, bytes[1].toUnsignedInteger())
            // This needs 8 bytes: the opcode, then sound-in, mic, wups, mute and three finetuning
            // values, as the emulated hearing aid's settings command reads them.
            12 -> applyVolumeBytes(device, bytes)
            // The status query that goes with turning a side's Bluetooth off is taken without an answer.
            16 -> true
            else -> throw UnsupportedRequestException(write)
        }
    }

    /**
     * The fields are assigned one at a time, so a short array changes the earlier ones before
     * throwing. A five-byte array sets sound-in, mic, wups and mute, throws at bytes[5], and
     * leaves finetuning unchanged with no notification.
     */
    private fun applyVolumeBytes(
        device: HaDevice,
        bytes: ByteArray
    ): Boolean {
        device.settings.soundInLevel = bytes[1].toInt()
        device.settings.micLevel = bytes[2].toInt()
        device.settings.wupsLevel = bytes[3].toInt()
        device.settings.mute = bytes[4].toInt()
        device.settings.finetuning =
            intArrayOf(
                bytes[5].toInt(),
                bytes[6].toInt(),
                bytes[7].toInt()
            )

        val volumeNotification = GattRequestFactory.changeProgramVolume(device.deviceId, 0x0C, device.settings)
        enqueueResponse(volumeNotification)
        return true
    }

    /**
     * Once the setting is stored, the active program is looked up by the current programKey. If it
     * is a streaming program, the streaming flag is cleared. The notification is posted and true
     * returned in every case.
     */
    private fun applySettings(device: HaDevice, settingIndex: Int, settingValue: Int): Boolean {
        device.setSettingAt(settingIndex, settingValue)
        val program = programDataProvider.getProgram(device, device.settings.programKey)
        if (program != null && program.isStreamingProgram) {
            device.settings.isAshaStreaming = false
        }
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 48, device.settings))
        return true
    }

    private fun loadProgramFromBytes(device: HaDevice, bytes: ByteArray): Boolean {
        // The parser receives the existing program list. A null result returns false and leaves
        // the settings untouched.
        val program = ProgramParser(bytes, device.programs).parse() ?: return false
        val programId = program.programKey
        device.settings.programKey = programId
        programDataProvider.mergeSettings(device, program, device.settings)
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 96, device.settings))
        return true
    }

    /**
     * Each task is recorded in pendingTasks so that disconnectAll() can cancel it.
     */
    private fun addTask(task: Runnable, delayMs: Long): Boolean {
        // DelayedTask takes itself out of pendingTasks when it runs and skips the work once no
        // device is connected.
        val delayedTask = DelayedTask(task)
        pendingTasks.add(delayedTask)
        handler.postDelayed(delayedTask, delayMs)
        return true
    }

    /**
     * Always true through addTask, so handlers that return this call report success once they
     * post.
     */
    private fun enqueueResponse(response: GattOperation): Boolean {
        val responseTask = ResponseTask(response)
        return addTask(responseTask, DEFAULT_DELAY_MS)
    }

    /**
     * Returns whichever state the HashMap iterates first, which depends on neither side nor
     * connection order. Returns null when no device is connected.
     */
    private fun getFirstDeviceState(): DeviceState? {
        return deviceStates.values.let { states ->
            states.iterator().let {
                when (it.hasNext()) {
                    true -> it.next()
                    false -> null
                }
            }
        }
    }

    private fun selectProgramByIndex(device: HaDevice, index: Int): Boolean {
        val program = programDataProvider.getProgram(device, index) ?: return false
        return applyProgram(device, program)
    }

    private fun selectProgram(device: HaDevice, programId: Int): Boolean {
        val program = programDataProvider.getProgram(device, programId)
        if (program != null) {
            applyProgram(device, program)
            return true
        }
        return false
    }

    /**
     * Reselecting the active program returns false, with no merge and no notification. Otherwise
     * two responses are posted with the same 1 ms delay, and the handler runs them in posting
     * order: the PROGVOL write echo, then the change notification.
     */
    private fun applyProgram(device: HaDevice, program: HaDeviceProgram): Boolean {
        if (device.settings.programKey == program.programKey) {
            return false
        }
        device.settings.programKey = program.programKey
        // The volumes restart at the config's neutral volumes, the program's own VC slot included,
        // with mute and finetuning cleared; a personal program brings its own values.
        programDataProvider.mergeSettings(device, program, device.settings)
        // This WRITE on PROGVOL reaches the write listeners, so a fetchResult waiting on a PROGVOL
        // write resumes when the program changes.
        enqueueResponse(createVolumeResponse(device.deviceId))
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 16, device.settings))
        return true
    }

    /**
     * Removes every program with this key. If any matched, programKey becomes 0 even when the
     * removed program was not the active one. If none matched, it returns false and posts nothing.
     */
    private fun removeProgram(device: HaDevice, programNumber: Int): Boolean {
        if (device.programs.removeAll { it.programKey == programNumber }) {
            device.settings.programKey = 0
            enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 160, device.settings))
            return true
        }
        return false
    }

    /**
     * Returns null when no connected device has this side; otherwise the first match in map order.
     */
    private fun findDeviceStateBySide(side: Side): DeviceState? {
        return deviceStates.let { states ->
            states.entries.firstOrNull { it.value.device.side == side }?.value
        }
    }

    /**
     * Listeners are not per device, so every connection-state and services listener hears about
     * every device. Both are called synchronously here.
     */
    fun notifyConnected(deviceId: String) {
        notifyProgramListeners(deviceId, 2)
        notifyServiceListeners(
            deviceId,
            hashMapOf(GattUuid.HA_SERVICE.uuid to GattUuid.MISSION_MODE_CHARACTERISTICS)
        )
    }

    /**
     * A new device is appended to devices and started at once, which gives it its DeviceState and
     * responder before it is announced. Removal disconnects first, then drops the device from the
     * list so start() won't bring it back.
     */
    fun toggleDevice(side: Side) {
        val state = findDeviceStateBySide(side)
        if (state == null) {
            // Built from the first brand configuration and firmwareInfo. connectKnownDevices then
            // connects only this new entry, because the others are already in deviceStates.
            val sideDevice = HaDeviceFactory.createDevice(side, defaultDevice, firmwareInfo)
            devices.add(sideDevice)
            connectKnownDevices()
        } else {
            disconnect(state.device.deviceId)
            // Drops every configured device with this side, not only the one that was connected.
            devices.removeAll { it.side == side }
        }
    }

    fun volumeDown(side: Side) {
        adjustVolume(side, -1)
    }

    fun volumeUp(side: Side) {
        adjustVolume(side, 1)
    }

    /**
     * Each connected device is adjusted once by its side. With a left and a right device, delta 1
     * raises both.
     */
    fun changeVolume(delta: Int) {
        for (state in deviceStates.values) {
            adjustVolume(state.device.side, delta)
        }
    }

    private fun adjustVolume(side: Side, delta: Int) {
        val state = findDeviceStateBySide(side) ?: return
        val device = state.device
        val data = device.settings
        // An active program is required, or this throws NullPointerException. No bounds are
        // applied to the volume here, so 7 + 1 gives 8. The aid reports the change as a
        // notification.
        val program = programDataProvider.getActiveProgram(device)!!
        // progVcMode selects which volume slot changes. An index outside volumeLevels throws
        // ArrayIndexOutOfBoundsException.
        val index = program.progVcMode
        data.volumeLevels[index] += delta
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 48, data))
    }

    /**
     * The next key is worked out from the first device state only, then applied to every device
     * through changeProgram. Example: with keys [0, 1, 5], active 1 gives 5 and active 5 gives 0.
     * If the active key is not in the list, nothing happens.
     */
    fun selectNextProgram() {
        val state = getFirstDeviceState() ?: return
        val activeProgram = programDataProvider.getActiveProgram(state.device) ?: return
        val activeNumber = activeProgram.programKey
        val iterator = state.device.programs.iterator()
        while (iterator.hasNext()) {
            val programId = iterator.next().programKey
            if (programId == activeNumber) {
                // After the last program the cycle starts again at program 0.
                changeProgram(if (iterator.hasNext()) iterator.next().programKey else 0)
                return
            }
        }
    }

    /**
     * Selects the program on every device, which also resets its volumes, mute and finetuning,
     * and notifies the change.
     */
    @VisibleForTesting
    fun changeProgram(programId: Int) {
        // Iterates a snapshot of the states, so the loop does not depend on the map staying
        // unchanged.
        for (state in ArrayList(deviceStates.values)) {
            selectProgram(state.device, programId)
        }
    }

    // Switches to program 18 with default volumes, keeping the previous state to restore later
    fun enterTemporaryProgram(side: Side) {
        val state = findDeviceStateBySide(side) ?: return
        val device = state.device
        val data = device.settings
        // When the current key is special, savedVolumes keeps whatever it already held.
        if (!HaDeviceProgram.isSpecialProgramKey(data.programKey)) {
            state.savedVolumes = HaDeviceData(data)
        }
        // Only the program key, streaming flag, volume levels, finetuning and sound-in are set;
        // mic, wups and mute keep their values.
        data.programKey = 18
        data.isAshaStreaming = true
        data.volumeLevels = defaultVolume.copyOf()
        data.finetuning = defaultFinetune.copyOf()
        data.soundInLevel = 0
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 12, device.settings))
    }

    /**
     * Restores the saved program key, volumes, finetuning and sound-in. With nothing saved it
     * falls back to program 0 and the defaults. Clearing savedVolumes means a second exit uses the
     * defaults.
     */
    fun exitTemporaryProgram(side: Side) {
        val state = findDeviceStateBySide(side) ?: return
        val device = state.device
        val data = device.settings
        val saved = state.savedVolumes
        if (saved != null) {
            data.programKey = saved.programKey
            data.volumeLevels = saved.volumeLevels
            data.finetuning = saved.finetuning
            data.soundInLevel = saved.soundInLevel
        } else {
            data.programKey = 0
            data.volumeLevels = defaultVolume.copyOf()
            data.finetuning = defaultFinetune.copyOf()
            data.soundInLevel = 0
        }
        data.isAshaStreaming = false
        state.savedVolumes = null
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 12, device.settings))
    }

    fun setDeviceState(
        side: Side,
        programId: Int,
        @Size(min = 3L) volume: IntArray,
        flag: Boolean,
        @Size(3L) finetuning: IntArray?
    ) {
        // volume needs at least three entries (mic, sound-in, wups). finetuning must be non-null
        // even though its type allows null, or the !! throws.
        val state = findDeviceStateBySide(side) ?: return
        val device = state.device
        val data = device.settings
        // The key is stored directly, without mergeSettings, so the volumes are not reset as
        // applyProgram resets them. Volume index 0 is mic, 1 is sound-in and 2 is wups.
        data.programKey = programId
        data.micLevel = volume[0]
        data.soundInLevel = volume[1]
        data.wupsLevel = volume[2]
        data.finetuning = finetuning!!
        val program = programDataProvider.getProgram(device, programId)
        // The mute flag is applied only when the provider knows the program id.
        if (program != null) {
            device.setFeature(ModeHelper.getDeviceMode(program), flag)
        }
        enqueueResponse(GattRequestFactory.changeProgramVolume(device.deviceId, 12, device.settings))
    }

    /**
     * The battery level is stored as a Double. The same response is passed to the change listeners
     * at once and is also posted, so ResponseTask routes it again about 1 ms later by its method.
     */
    fun setDeviceStatus(side: Side, status: Int) {
        val state = findDeviceStateBySide(side) ?: return
        val device = state.device
        val data = device.settings
        data.batteryLevel = status.toDouble()
        val response = GattRequestFactory.readProgramVolume(device.deviceId, 0, data)
        enqueueResponse(response)
        notifyChangeListeners(response)
    }

    /**
     * Clears the listeners and drops all responders. deviceStates and pending tasks stay, so
     * queued requests still run, but their CHANGE responses find no responder and are dropped.
     */
    override fun close() {
        cancelOperation(null)
        deviceResponders.clear()
    }

    /**
     * The device id is ignored: every listener map is cleared for all devices. Service listeners
     * are kept.
     */
    override fun cancelOperation(deviceId: String?) {
        readListeners.clear()
        writeListeners.clear()
        changeListeners.clear()
        descriptorWriteListeners.clear()
        descriptorReadListeners.clear()
        volumeListeners.clear()
        responseListeners.clear()
        programListeners.clear()
    }

    /**
     * Clears every listener, not just this device's, and empties the device's responder. The
     * device stays in deviceStates.
     */
    override fun forget(deviceId: String) {
        cancelOperation(deviceId)
        deviceResponders[deviceId]?.clear()
    }

    /**
     * Returns true before the request is handled, even for an unknown device. An
     * UnsupportedRequestException surfaces later from the posted task on the main looper, not to
     * this caller.
     */
    override fun enqueueRequest(request: GattRequest): Boolean {
        addTask(RequestTask(request), DEFAULT_DELAY_MS)
        return true
    }

    override fun getAdapterState(): Int = maxConnections

    /**
     * addConnectionListeners() must have run first to set bleNetworkCallback. Devices already in
     * deviceStates are skipped, so a repeated start() only adds devices appended since.
     */
    override fun connectKnownDevices() {
        // Every configured device goes through validateDevice before any is connected, including
        // devices already connected.
        devices.forEach { DeviceUtils.validateDevice(it, "start") }
        for (device in devices) {
            if (deviceStates.containsKey(device.deviceId)) {
                continue
            }
            deviceStates[device.deviceId] = DeviceState(device)
            // A new responder per device. Its event handler forwards each queued CHANGE response
            // to the change listeners.
            val responder = bleResponseFactory.create()
            responder.eventHandler = { bleResponse: GattOperation -> notifyChangeListeners(bleResponse) }
            deviceResponders[device.deviceId] = responder
            // The stored connection listener hears first, then the connection-state and services
            // listeners.
            bleNetworkCallback.onDeviceConnected(device.deviceId)
            notifyConnected(device.deviceId)
        }
    }

    /**
     * Program listeners receive state 0 here, against 2 in notifyConnected.
     */
    override fun disconnect(deviceId: String) {
        // Only a device still held is reported disconnected: the listener's own disconnect comes back
        // here and would otherwise report it again without end.
        if (deviceStates.remove(deviceId) != null) notifyProgramListeners(deviceId, 0)
        // The responder stays in the map after clearing; a later connectKnownDevices replaces it
        // with a new one.
        deviceResponders[deviceId]?.clear()
    }

    /**
     * One-shot: the first change of the characteristic on this device completes the deferred and
     * removes the listener.
     */
    override fun requestResult(deviceId: String, uuid: UUID): CompletableDeferred<GattOperation> {
        val deferredResult = CompletableDeferred<GattOperation>()
        // An object expression, so this refers to the callback itself and it can remove itself
        // from the set.
        val deferredCallback = object : (String, GattOperation) -> Unit {
            override fun invoke(id: String, response: GattOperation) {
                // Changes from other devices on the same UUID are ignored, and the listener stays
                // registered.
                if (id != deviceId) return
                changeListeners[uuid]?.remove(this)
                deferredResult.complete(response)
            }
        }
        addChangeListener(deviceId, uuid, deferredCallback)
        // Also covers cancellation of the deferred. After normal completion the listener is
        // already gone and this removal changes nothing.
        deferredResult.invokeOnCompletion { changeListeners[uuid]?.remove(deferredCallback) }
        return deferredResult
    }

    /**
     * Each collector registers its own listener and removes it when the flow closes. The buffer is
     * unbounded, so trySend does not fail for lack of capacity.
     */
    override fun observeState(deviceId: String, uuid: UUID): Flow<GattOperation> {
        return callbackFlow {
            val listener: (String, GattOperation) -> Unit = { id, response ->
                if (id == deviceId) trySend(response)
            }
            addChangeListener(deviceId, uuid, listener)
            awaitClose {
                removeResponseListener(deviceId, uuid, listener, GattOperation.OperationType.CHANGE)
            }
        }.buffer(Int.MAX_VALUE)
    }

    /**
     * Sends the request and suspends until this device answers on the request's characteristic
     * with the matching operation type.
     */
    override suspend fun fetchResult(request: GattRequest): GattOperation {
        // The access type name must match an OperationType constant, or valueOf throws
        // IllegalArgumentException. Only the four types below are accepted; any other throws
        // IllegalStateException.
        val method = GattOperation.OperationType.valueOf(request.accessType.name)
        val listeners = when (method) {
            GattOperation.OperationType.READ -> readListeners
            GattOperation.OperationType.WRITE -> writeListeners
            GattOperation.OperationType.DESCRIPTOR_READ -> descriptorReadListeners
            GattOperation.OperationType.DESCRIPTOR_WRITE -> descriptorWriteListeners
            else -> throw IllegalStateException("Unexpected value: $method")
        }
        return suspendCancellableCoroutine { cont ->
            val callback = object : (String, GattOperation) -> Unit {
                override fun invoke(deviceId: String, response: GattOperation) {
                    // Responses for other devices or characteristics pass by, and the callback
                    // stays registered.
                    if (deviceId == request.deviceId && response.characteristicUuid == request.characteristicUuid) {
                        listeners[request.characteristicUuid]?.remove(this)
                        cont.resumeSafely(response)
                    }
                }
            }
            cont.invokeOnCancellation { listeners[request.characteristicUuid]?.remove(callback) }
            // The callback is registered before the request is enqueued, so the response, which is
            // posted later, cannot arrive first. A maintenance or user-id write resumes inside the
            // request task, because handleCharacteristicWrite calls the write listeners directly.
            // A program-configuration write posts no WRITE response, so such a call stays
            // suspended until cancelled.
            listeners.getOrPut(request.characteristicUuid) { HashSet() }.add(callback)
            enqueueRequest(request)
        }
    }

    /**
     * Returns at once when the device already is in the state (2 connected, 0 disconnected),
     * otherwise when the state is next reported for it.
     */
    override suspend fun awaitConnectionState(deviceId: String, priority: Int) {
        // A device counts as connected exactly while it has a DeviceState.
        val current = if (deviceStates.containsKey(deviceId)) 2 else 0
        if (current == priority) {
            return
        }
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = object : (String, Int) -> Unit {
                override fun invoke(id: String, state: Int) {
                    if (id == deviceId && state == priority) {
                        programListeners.remove(this)
                        cont.resumeSafely(Unit)
                    }
                }
            }
            cont.invokeOnCancellation { programListeners.remove(listener) }
            // Stored in programListeners, so the next notifyProgramListeners for this id and state
            // resumes the coroutine.
            addConnectionStateListener(deviceId, listener)
        }
    }

    /**
     * With no radio, these return at once: the requested MTU is echoed, discovery and timed waits
     * succeed, and the connection state is a single 2.
     */
    override suspend fun requestMtu(deviceId: String, mtu: Int): Int = mtu

    override suspend fun awaitServicesDiscovered(deviceId: String) = Unit

    override suspend fun awaitConnectionStateWithTimeout(deviceId: String, timeout: Long, retries: Int): Boolean = true

    override fun observeConnectionState(deviceId: String): Flow<Int> = flowOf(2)

    /**
     * Only the first listener is kept; an empty list throws NoSuchElementException.
     */
    override fun addConnectionListeners(callback: List<BleConnectionListener>): Int {
        bleNetworkCallback = callback.first()
        return 0
    }

    /**
     * Pending tasks are removed from the handler before any device disconnects, so no queued
     * request or response runs afterwards. Both loops go over copies, because removal and
     * disconnect change the underlying collections.
     */
    override fun disconnectAll() {
        devices.forEach { DeviceUtils.validateDevice(it, "reset") }
        ArrayList(pendingTasks).forEach {
            handler.removeCallbacks(it)
            pendingTasks.remove(it)
        }
        ArrayList(deviceStates.values).forEach {
            disconnect(it.device.deviceId)
        }
    }

    override fun enableNotification(request: GattRequest): Boolean = true

    override fun reconnect(deviceId: String) {
    }

    override fun isReady(): Boolean = true

    /**
     * The device id is not stored. Since the set is a HashSet, adding the same function twice
     * keeps one entry.
     */
    override fun addReadListener(deviceId: String, uuid: UUID, responseFunction: (String, GattOperation) -> Unit) {
        readListeners.getOrPut(uuid) { HashSet() }.add(responseFunction)
    }

    override fun addWriteListener(deviceId: String, uuid: UUID, responseFunction: (String, GattOperation) -> Unit) {
        writeListeners.getOrPut(uuid) { HashSet() }.add(responseFunction)
    }

    override fun addChangeListener(
        deviceId: String,
        uuid: UUID,
        responseFunction: (String, GattOperation) -> Unit
    ): (String, GattOperation) -> Unit {
        // The same function is returned so the caller can later pass it to removeResponseListener.
        changeListeners.getOrPut(uuid) { HashSet() }.add(responseFunction)
        return responseFunction
    }

    /**
     * The type picks the map; RSSI and any other type throw IllegalStateException.
     */
    override fun removeResponseListener(
        deviceId: String,
        uuid: UUID,
        responseFunction: (String, GattOperation) -> Unit,
        method: GattOperation.OperationType
    ) {
        when (method) {
            GattOperation.OperationType.READ -> readListeners[uuid]?.remove(responseFunction)
            GattOperation.OperationType.WRITE -> writeListeners[uuid]?.remove(responseFunction)
            GattOperation.OperationType.CHANGE -> changeListeners[uuid]?.remove(responseFunction)
            GattOperation.OperationType.DESCRIPTOR_READ -> descriptorReadListeners[uuid]?.remove(responseFunction)
            GattOperation.OperationType.DESCRIPTOR_WRITE -> descriptorWriteListeners[uuid]?.remove(responseFunction)
            else -> throw IllegalStateException("Unexpected value: $method")
        }
    }

    /**
     * Not per device: each RSSI listener hears every device.
     */
    override fun addRssiListener(deviceId: String, responseFunction: (String, GattOperation) -> Unit) {
        responseListeners.add(responseFunction)
    }

    override fun removeRssiListener(deviceId: String, responseFunction: (String, GattOperation) -> Unit) {
        responseListeners.remove(responseFunction)
    }

    /**
     * Shares programListeners with awaitConnectionState and the connect and disconnect reports.
     */
    override fun addConnectionStateListener(deviceId: String, responseFunction: (String, Int) -> Unit) {
        programListeners.add(responseFunction)
    }

    override fun removeConnectionStateListener(deviceId: String, responseFunction: (String, Int) -> Unit) {
        programListeners.remove(responseFunction)
    }

    override fun addServicesListener(deviceId: String, responseFunction: (String, Map<UUID, List<UUID>>) -> Unit) {
        serviceListeners.add(responseFunction)
    }

    override fun removeServicesListener(deviceId: String, responseFunction: (String, Map<UUID, List<UUID>>) -> Unit) {
        serviceListeners.remove(responseFunction)
    }

    /**
     * Each notifier loops over a copy, so a callback may remove itself, as the fetchResult and
     * requestResult callbacks do, without a ConcurrentModificationException.
     */
    private fun notifyReadListeners(response: GattOperation) {
        val uuid = response.characteristicUuid
        readListeners[uuid]?.toList()?.forEach { it.invoke(response.deviceId, response) }
    }

    private fun notifyWriteListeners(response: GattOperation) {
        val uuid = response.characteristicUuid
        writeListeners[uuid]?.toList()?.forEach { it.invoke(response.deviceId, response) }
    }

    private fun notifyChangeListeners(response: GattOperation) {
        val uuid = response.characteristicUuid
        if (changeListeners.containsKey(uuid)) {
            changeListeners[uuid]?.toList()?.forEach { it.invoke(response.deviceId, response) }
        }
    }

    private fun notifyDescriptorReadListeners(response: GattOperation) {
        val uuid = response.characteristicUuid
        descriptorReadListeners[uuid]?.toList()?.forEach { it.invoke(response.deviceId, response) }
    }

    private fun notifyDescriptorWriteListeners(response: GattOperation) {
        val uuid = response.characteristicUuid
        descriptorWriteListeners[uuid]?.toList()?.forEach { it.invoke(response.deviceId, response) }
    }

    private fun notifyResponseListeners(response: GattOperation) =
        responseListeners.toList().forEach { it.invoke(response.deviceId, response) }

    private fun notifyProgramListeners(deviceId: String, state: Int) =
        programListeners.toList().forEach {
            it.invoke(deviceId, state)
        }

    private fun notifyServiceListeners(deviceId: String, services: Map<UUID, List<UUID>>) =
        serviceListeners.toList().forEach {
            it.invoke(deviceId, services)
        }

    /**
     * programIndex is the cursor for program-configuration reads, and savedVolumes holds the
     * settings to restore when the temporary program ends.
     */
    private class DeviceState(device: HaDevice) {
        /**
         * The state works on a new HaDevice built from the configured one; the handlers change
         * this instance.
         */
        val device: HaDevice = HaDevice(device)
        var volumeLevel = 0
        var programIndex = 0
        var savedVolumes: HaDeviceData? = null
    }

    private inner class RequestTask(private val request: GattRequest) : Runnable {
        override fun run() {
            // The request's response filter reaches the responder at once, ahead of the responses
            // handleRequest posted, which run at least 1 ms later.
            handleRequest(request)
            // If handleRequest throws, the filter is never set.
            val responder = deviceResponders[request.deviceId]
            if (request.responseFilter != null && responder != null) {
                responder.setFilter(request.responseFilter)
            }
        }
    }

    /**
     * Routes by operation type. CHANGE responses go to the device's responder, which is dropped
     * when the device has none; types without a branch are discarded.
     */
    private inner class ResponseTask(private val response: GattOperation) : Runnable {
        override fun run() {
            when (response.method) {
                GattOperation.OperationType.READ -> notifyReadListeners(response)
                GattOperation.OperationType.WRITE -> notifyWriteListeners(response)
                GattOperation.OperationType.CHANGE -> deviceResponders[response.deviceId]?.add(response)
                GattOperation.OperationType.DESCRIPTOR_READ -> notifyDescriptorReadListeners(response)
                GattOperation.OperationType.DESCRIPTOR_WRITE -> notifyDescriptorWriteListeners(response)
                GattOperation.OperationType.RSSI -> notifyResponseListeners(response)
                else -> {}
            }
        }
    }

    // Runs the wrapped task only while at least one device is still present
    inner class DelayedTask(private val runnable: Runnable) : Runnable {
        override fun run() {
            // Removed before running, so pendingTasks only ever holds tasks that have not run.
            pendingTasks.remove(this)
            // Once the last device disconnects, every task already posted is dropped unrun.
            if (deviceStates.isNotEmpty()) {
                runnable.run()
            }
        }
    }

    /**
     * The message embeds the request's toString.
     */
    class UnsupportedRequestException(request: GattRequest) :
        UnsupportedOperationException("Implementation missing for $request")

    companion object Companion {
        /**
         * A fixed WRITE on the HA service's PROGVOL characteristic with no descriptor and a
         * two-byte payload. applyProgram posts it before its change notification.
         */
        private fun createVolumeResponse(deviceId: String) =
            GattOperation(
                deviceId,
                GattOperation.OperationType.WRITE,
                GattUuid.HA_SERVICE.uuid,
                GattUuid.PROGVOL_CHARACTERISTIC.uuid,
                null,
                0,
                byteArrayOf(0x01, 0x01))

        /**
         * Echoes the request: same ids and UUIDs, operation type matched by name, and the
         * request's value as the payload.
         */
        private fun createResponseFromRequest(request: GattRequest): GattOperation {
            return GattOperation(
                request.deviceId,
                GattOperation.OperationType.valueOf(request.accessType.name),
                request.serviceUuid,
                request.characteristicUuid,
                request.descriptorUuid,
                0,
                request.value
            )
        }

        /**
         * Every request and response waits this long, so a response always runs after the task of
         * the request that produced it.
         */
        private const val DEFAULT_DELAY_MS: Long = 1
    }
}
// spotless:on

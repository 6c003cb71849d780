/*
 * Coordinates hearing-aid program changes across every device held in the shared DataModel: it
 * picks keys for new programs, builds per-device program copies from live settings, keeps personal
 * programs in ProgramStore, and switches or removes programs. Most paths run in the same order:
 * change configs or stored programs first, then have ModelUpdateListener write program data to
 * each ready device, then report the resulting state through SessionController. applyDeviceData is
 * the common end point for config changes; it compares the old and new settings, works out the
 * program stack and decides whether the program list changed. Most write paths skip devices that
 * fail DeviceUtils.isReady.
 */
package com.dornevia.android.sdk.device

import androidx.core.util.Supplier
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.devicesettings.ModelCache
import com.dornevia.android.sdk.devicesettings.isDifferentSettings
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.ble.providers.ProgramStack
import com.dornevia.android.sdk.ble.providers.StackSelector
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import com.dornevia.android.sdk.hearigaids.data.models.LongValue
import java.util.Arrays
import java.util.Date
import kotlin.math.max

/**
 * Handles program-related settings and state changes: creating, updating,
 * deleting and selecting programs, including TS3 and personal programs
 */
open class ProgramManager(

    open val dataModel: DataModel,

    open val writer: ModelUpdateListener,

    open val notificationCenter: SessionController,

    open val personalProgramStorage: ProgramStore,

    open val programDataProvider: HaDeviceManager,

    private val tvProgramActions: ProgramChangeListener,

    open val demoSpecification: Toggle,

    open val programStackMapper: StackSelector

) : HearingAidController {

    /** Returns the next free program key: one above the highest key in use, and at least 128 */
    private fun findNextProgramKey(): Int {
        val maxProgramKey = dataModel.programs.maxByOrNull { it.programKey }?.programKey ?: 0
        // With keys {1, 2, 130} this returns 131. With keys {1, 2}, or with no programs at all, it
        // returns 128.
        return max(127, maxProgramKey) + 1
    }

    /** Resolve program list merge: update lessons and determine if list changed */
    private fun resolveProgramListMerge(): Pair<Supplier<ModelCache>, Boolean> {
        val stateSupplier = dataModel.stateSupplier
        val models = stateSupplier.get().models
        // updatePrograms both refreshes the model's program list from the cached models and
        // reports whether that list changed; callers use only the half of the pair they need.
        val programListChanged: Boolean = dataModel.updatePrograms(models)
        return Pair(stateSupplier, programListChanged)
    }

    open fun getCurrentProgram(): HaDeviceProgram? {
        // Returns null when the active device is not ready, so callers such as setActiveProgram
        // stop early instead of acting on a missing program.
        return dataModel.activeDevice
            .let { if (!DeviceUtils.isReady(it)) null else dataModel.getProgram(it.settings.programKey) }
    }

    /**
     * For each ready device, merges the current program's settings onto the stored config, applies
     * the result through setDeviceConfig and writes the fine-tuning values back. Devices whose
     * current program can't be resolved are skipped.
     */
    override fun resetState(){
        for (device in dataModel.allDevices){
            if (!DeviceUtils.isReady(device)) continue

            val currentProgram = programDataProvider.getProgram(device, device.settings.programKey) ?: continue
            val data = programDataProvider.mergeSettings(device, currentProgram, dataModel.getConfig(device.deviceId))
            setDeviceConfig(device.deviceId, data)
            writer.writeFineTuningParams(device, data.soundInLevel, data.micLevel, data.wupsLevel, data.mute, data.finetuningValues,
                2, false)
        }
    }

    private fun isCurrentProgram(programKey: Int): Boolean {
        val currentProgram = getCurrentProgram()
        return currentProgram != null && currentProgram.programKey == programKey
    }

    /**
     * Copies the given program under a fresh key, syncs it onto every ready device, announces the
     * new list and returns the model's entry for the new key. syncDeviceProgram saves only copies
     * that carry a personal key.
     */
    override fun cloneProgram(program: HaDeviceProgram): HaDeviceProgram {
        "createProgram() | $program"
        val newProgramKey = findNextProgramKey()

        // The new key must be set before syncing, because syncDeviceProgram writes
        // program.programKey into each device's config.
        val newProgram = program.copyWith(programKey = newProgramKey)

        for (device in dataModel.allDevices) {
            if (DeviceUtils.isReady(device)) syncDeviceProgram(device, newProgram)
        }

        dataModel.currentState
        // The list now holds the new program: announce it, as removing a program does.
        notificationCenter.updatePrograms(dataModel.programs)

        return dataModel.getProgram(newProgram.programKey)
    }

    /**
     * For each ready device, rebuilds the program from the given one plus that device's live
     * settings, overwrites the stored copy for the device's side, then writes it to the device and
     * refreshes its state.
     */
    override fun copyProgram(program: HaDeviceProgram): HaDeviceProgram {
        "updateProgram() | $program"

        dataModel.allDevices.filter { DeviceUtils.isReady(it) }.forEach { device ->
            val updated = buildProgramForDevice(device, program, true)
            personalProgramStorage.updateProgram(device.side, updated)

            val existingDevice = dataModel.getDeviceCopy(device.deviceId)
            onProgramAssigned(existingDevice, updated)
        }
        return dataModel.getProgram(program.programKey)
    }

    override fun isChannelEnabled(programKey: Int): Boolean {
        // TS3 keys are checked first, so a key that matches both tests goes to deleteProgram. Any
        // key that is neither TS3 nor personal returns false and changes nothing.
        return when {
            HaDeviceProgram.isTs3ProgramKey(programKey) -> deleteProgram(programKey)
            HaDeviceProgram.isPersonalProgramKey(programKey) -> switchProgram(programKey, dataModel.getProgram(programKey))
            else -> false
        }
    }

    private fun incrementUsageCount(selectedProgram: HaDeviceProgram) {
        // Only programs with a personal key have a stored usage count; all others are left as they
        // are.
        if (!selectedProgram.hasPersonalProgramKey()) {
            "incrementUsageCount() | key: ${selectedProgram.programKey} not a personal program - ignoring"
            return
        }
        "Previous usage count: ${selectedProgram.usageCount}"
        // The count is read from the program object passed in, not reloaded from storage; a count
        // of 4 is saved as 5.
        personalProgramStorage.setUsageCount(selectedProgram, selectedProgram.usageCount + 1)
    }

    private fun notifyDeviceUpdate(device: HaDevice) {
        // Refreshes the program list before pushing the device's settings, so applyDeviceData
        // works against the current list.
        val (stateSupplier, _) = resolveProgramListMerge()
        applyDeviceData(device.deviceId, device.settings, stateSupplier)
    }

    private fun onProgramAssigned(existing: HaDevice, program: HaDeviceProgram) {
        // The device write is issued before the state refresh, so listeners are notified only
        // after the write call has returned.
        writer.writeProgramState(existing, program)
        notifyDeviceUpdate(existing)
    }

    override fun setDeviceConfig(deviceId: String, data: HaDeviceData) {

        val stateSupplier = dataModel.stateSupplier
        applyDeviceData(deviceId, data, stateSupplier)
    }

    /**
     * Snapshots the device's old settings, stores the new data, recomputes the program list and
     * hands old and new state to the session controller. findDevice may return null; in that case
     * the program-applied callback is skipped, but the full-settings notification still goes out.
     */
    open fun applyDeviceData(deviceId: String, data: HaDeviceData, supplier: Supplier<ModelCache>) {

        val copy = dataModel.getDeviceCopy(deviceId)
        val currentDevice = dataModel.findDevice(copy)
        // Built from the settings before setConfigCopy runs, so it serves as the old state for the
        // comparison and the notification below.
        val deviceCopy = HaDeviceData(copy.settings)

        // Determine current and target programs
        val currentProgram = programDataProvider.getProgram(copy, deviceCopy.programKey)
        val targetProgram = programDataProvider.getProgram(copy, data.programKey)
        // When there is no target program, or when the mapper returns null, EmptyStack is used, so
        // hasPreviousStack can be called below without null checks.
        val stack: ProgramStack? = if (targetProgram == null) null else programStackMapper.apply(currentProgram, targetProgram)
        val programStack: ProgramStack = stack ?: ProgramStack.EmptyStack

        dataModel.setConfigCopy(deviceId, data)
        val models = supplier.get().models
        // The list counts as changed either when updatePrograms reports a change or when the stack
        // has a previous stack, even if the list itself stayed the same.
        val programListChanged = dataModel.updatePrograms(models) || programStack.hasPreviousStack()

        val updatedDevice = dataModel.getDeviceCopy(deviceId)
        // The applied callback fires only when the settings really differ and the found device is
        // active.
        if (deviceCopy.isDifferentSettings(data) && currentDevice != null && currentDevice.isActive) {
            tvProgramActions.onProgramApplied(updatedDevice, currentDevice, data)
        }

        notificationCenter.applyFullSettings(updatedDevice, currentDevice, deviceCopy, data, dataModel.programs, supplier, programListChanged, dataModel.getProgram(data.programKey))
    }

    /**
     * Removes dependent stored programs and the key from every device, then moves to key 0 any
     * device whose active program has that key or is of TS3 type. After notifying, it writes index
     * 0 to each ready device and clears its paired flag. It always returns true.
     */
    private fun deleteProgram(programKey: Int): Boolean {
        personalProgramStorage.deleteDependentPrograms(programKey)

        for (device in dataModel.allDevices) {
            dataModel.removeProgram(device.deviceId, programKey)
        }

        dataModel.currentState
        for (device in dataModel.allDevices) {
            val activeProgram = programDataProvider.getActiveProgram(device)
            if (activeProgram?.programKey == programKey || activeProgram?.isTs3Type == true) {
                updateDeviceOnProgramChange(device, 0, true)
            }
        }

        // The program list is read once here and used for both notifications below.
        val programs = dataModel.programs
        val device = dataModel.activeDevice
        val activeDevice = dataModel.findDevice(device)
        val oldData = device.settings

        notificationCenter.applyPartialSettings(device, activeDevice, oldData, device.settings, false, programs)

        for (deviceInRepo in dataModel.allDevices) {
            if (DeviceUtils.isReady(deviceInRepo)) {
                writer.writeProgramIndex(deviceInRepo, programKey, 0)
                dataModel.setPaired(deviceInRepo.deviceId, false)
            }
        }

        notificationCenter.updatePrograms(programs)

        return true
    }

    /**
     * Removes the personal program from storage for every side. Only if it was the current program
     * are all devices moved back to the program it was based on, followed by notification and
     * index writes. It always returns true.
     */
    private fun switchProgram(programKey: Int, selectedProgram: HaDeviceProgram): Boolean {

        // Checked before the removal, so the answer reflects the state before storage changed.
        val isCurrentProgram = isCurrentProgram(programKey)
        for (device in dataModel.allDevices) {
            personalProgramStorage.removeProgram(device.side, programKey)
        }

        dataModel.currentState
        if (isCurrentProgram) {

            for (device in dataModel.allDevices) {
                setActiveProgram(selectedProgram.basedOnProgramKey)
                updateDeviceOnProgramChange(device, selectedProgram.basedOnProgramKey, true)
            }

            val activeDevice = dataModel.activeDevice
            val existing = dataModel.findDevice(activeDevice)
            val oldData = activeDevice.settings

            notificationCenter.applyPartialSettings(activeDevice, existing, oldData, activeDevice.settings, false, dataModel.programs)

            for (deviceInRepo in dataModel.allDevices) {
                if (DeviceUtils.isReady(deviceInRepo)) {
                    writer.writeProgramIndex(deviceInRepo, programKey, selectedProgram.basedOnProgramKey)
                }
            }
        }

        notificationCenter.updatePrograms(dataModel.programs)

        return true
    }

    /**
     * Stops the session controller and returns without changes when no program is current. Configs
     * for all devices are updated first without per-device notification; then each ready device is
     * notified with its saved old settings, and setProgram runs for each device.
     */
    override fun setActiveProgram(programKey: Int) {
        notificationCenter.stop()

        dataModel.currentState

        val currentProgram = getCurrentProgram()
        if (currentProgram == null) return

        // Keyed by Side, so there is one entry per side; a second device on the same side would
        // overwrite the first entry.
        val oldSettings: MutableMap<Side, HaDeviceData?> = HashMap()
        val allDevices = dataModel.allDevices
        for (device in allDevices) {
            oldSettings[device.side] = device.settings
            updateDeviceOnProgramChange(device, programKey, false)
        }

        for (deviceInRepo in allDevices) {
            if (DeviceUtils.isReady(deviceInRepo)) {
                // Uses the settings saved before updateDeviceOnProgramChange altered the config,
                // so listeners receive the old state alongside the new one.
                notifyProgramChange(deviceInRepo, oldSettings[deviceInRepo.side]!!, false)
            }
            // Called for every device; setProgram itself ignores devices that are not ready.
            setProgram(deviceInRepo, programKey, currentProgram)
        }

        val updatedProgram = getCurrentProgram()
        if (updatedProgram == null) return
        // Counts usage for the program that is current after the switch; for a non-personal
        // program this does nothing.
        incrementUsageCount(updatedProgram)
    }

    private fun notifyProgramChange(
        device: HaDevice,
        oldData: HaDeviceData,
        isOnSync: Boolean
    ) {
        // Only the changed flag is needed here, but the merge still refreshes the model's program
        // list as a side effect.
        val (_, programListChanged) = resolveProgramListMerge()
        "notifyProgramChange() | isOnSync = $isOnSync programListChanged = $programListChanged"
        val existingDevice = dataModel.findDevice(device)
        val newData = dataModel.getConfig(device.deviceId)

        notificationCenter.applyPartialSettingsWithFlag(device, existingDevice, oldData, newData, programListChanged, dataModel.programs, isOnSync)
    }

    /**
     * Loads the target program and returns without changes if the device fails validation or the
     * program is unknown. Settings are merged onto the config, the key is stored, and listeners
     * are notified only when shouldUpdate is true.
     */
    open fun updateDeviceOnProgramChange(
        device: HaDevice,
        newProgramKey: Int,
        shouldUpdate: Boolean
    ) {
        val context = "updateDeviceOnProgramChange() | $newProgramKey"
        if (!DeviceUtils.validateDevice(device, context)) return

        val program = programDataProvider.getProgram(device, newProgramKey)
        if (program == null) return

        var currentData = dataModel.getConfig(device.deviceId)
        // A TS3 or ASHA/special program keeps the current config unless demo mode is on. For
        // example, a TS3 program with demo off only gets mute 0 and the new key.
        if ((!program.isTs3Program && !program.isAshaOrSpecialProgram) || demoSpecification.isEnabled) {
            currentData = programDataProvider.mergeSettings(device, program, currentData)
        }

        if (program.isTs3Program) currentData.mute = 0

        currentData.programKey = newProgramKey
        dataModel.setConfigCopy(device.deviceId, currentData)

        val deviceCopy = dataModel.getDeviceCopy(device.deviceId)
        var copy = HaDeviceData(device.settings)

        if (shouldUpdate) notifyProgramChange(deviceCopy, copy, false)
    }

    /**
     * Records the new key with a timestamp in infoMap and profiles, updates the status and link
     * records according to which programs are personal, and finally writes the program to the
     * device.
     */
    private fun setProgram(device: HaDevice, programKey: Int, currentProgram: HaDeviceProgram) {
        val repository = dataModel
        if (!DeviceUtils.isReady(device)) {
            "setProgram($programKey) | Device not initialized - ignoring"
            return
        }

        "setProgram() | ${device.side.name}, $programKey"

        val newProgram = programDataProvider.getProgram(device, programKey)
        if (newProgram == null) return

        // Three cases follow. If the new program is personal, the profiles entry is dropped and
        // status and link are updated. If only the current program is personal, status and link
        // are updated. If neither is personal, link and status are cleared.
        val bothNonPersonal = !currentProgram.hasPersonalProgramKey() && !newProgram.hasPersonalProgramKey()
        var existingDevice = dataModel.findDevice(device)

        repository.infoMap[device.deviceId] = LongValue(newProgram.programKey, Date().time)
        repository.profiles[device.deviceId] = LongValue(newProgram.programKey, Date().time)

        val currentStat = programDataProvider.getState(device)
        // Stays 0 when there is no active found device; it is used only in branches guarded by
        // that same condition.
        val existingStat = if (existingDevice != null && existingDevice.isActive) programDataProvider.getState(existingDevice) else 0

        if (newProgram.hasPersonalProgramKey()) {
            repository.profiles.remove(device.deviceId)

            repository.status?.isDifferent(device.side, currentStat)
            repository.link?.isDifferent(device.side, device.settingsCode)

            if (existingDevice != null && existingDevice.isActive) {
                repository.status?.isDifferent(existingDevice.side, existingStat)
                repository.link?.isDifferent(existingDevice.side, existingDevice.settingsCode)
            }
        } else if (!bothNonPersonal) {
            repository.status?.isDifferent(device.side, currentStat)
            repository.link?.isDifferent(device.side, device.settingsCode)

            if (existingDevice != null && existingDevice.isActive) {
                repository.status?.isDifferent(existingDevice.side, existingStat)
                repository.link?.isDifferent(existingDevice.side, existingDevice.settingsCode)
            }

        }

        if (bothNonPersonal) {
            repository.link?.clear()
            repository.status?.clear()
        }

        writer.writeProgram(device, newProgram)
    }

    /**
     * Does nothing when the device has no active program. Only results with a personal key are
     * kept: usage starts at 1, the type is copied, the config is pointed at the new key, and the
     * program is saved and then written.
     */
    private fun syncDeviceProgram(device: HaDevice, program: HaDeviceProgram) {
        val activeProgram = programDataProvider.getActiveProgram(device)
        if (activeProgram == null) return

        val oldProgramKey = activeProgram.programKey
        val updatedProgram = buildProgramForDevice(device, program, false)

        if (updatedProgram.hasPersonalProgramKey()) {
            updatedProgram.usageCount = 1
            updatedProgram.personalProgramType = program.personalProgramType

            val deviceData = dataModel.getConfig(device.deviceId)
            deviceData.programKey = program.programKey
            dataModel.setConfigCopy(device.deviceId, deviceData)

            personalProgramStorage.saveProgram(device.side, updatedProgram)
            notifyProgramUpdated(device, updatedProgram, oldProgramKey)
        }
    }

    /**
     * Uses the given program as the base when isUpdateCase is true; otherwise it uses the device's
     * active program and throws IllegalStateException when there is none. Volume levels come from
     * live settings, and steps come from the device config when the active program is
     * non-personal. If a personal base is missing from storage, the base is returned unchanged.
     */
    @Suppress("LocalVariableName")
    private fun buildProgramForDevice(device: HaDevice, program: HaDeviceProgram, isUpdateCase: Boolean): HaDeviceProgram {
        val deviceProgram = programDataProvider.getActiveProgram(device)

        val currentProgram:HaDeviceProgram = if (isUpdateCase) program else (deviceProgram ?: throw IllegalStateException())
        val data = device.settings

        val default = currentProgram.volume
        // Arrays.copyOf creates a new array, so the writes below leave the base program's volume
        // array untouched.
        val sound = Arrays.copyOf(default, default.size)

        sound[2] = data.micLevel
        sound[3] = data.soundInLevel

        // Volume control modes 3 and 2 share the level stored at index 4
        sound[4] = when {
            // For example, mode 0 reads volumeLevels[0], while mode 2 reads volumeLevels[4].
            currentProgram.progVcMode in arrayOf(3, 2) -> {
                data.volumeLevels[4]
            }
            else -> data.volumeLevels[currentProgram.progVcMode]
        }


        var volSteps = currentProgram.volumeSteps
        var soundSteps = currentProgram.soundInVolumeSteps

        if (deviceProgram != null && !deviceProgram.hasPersonalProgramKey()) {
            val config = device.config
            volSteps = config.getVolume(deviceProgram.progVcMode)
            soundSteps = config.getVolume(3)
        }

        var programKey = currentProgram.programKey
        var wupsLearning: ByteArray = ByteArray(0)
        var usageCount = 0

        if (currentProgram.hasPersonalProgramKey()) {
            // A personal base passes on the key it was itself based on, so the copy points at the
            // same underlying program rather than at another personal one.
            programKey = currentProgram.basedOnProgramKey

            val savedProgram = personalProgramStorage.getProgram(device.side, currentProgram.programKey)
            if (savedProgram == null) return currentProgram

            wupsLearning = savedProgram.wupsLearning
            usageCount = savedProgram.usageCount
        }

        val smartSpeakA = program.smartSpeakA
        val smartSpeakB = program.smartSpeakB
        val timestamp = System.currentTimeMillis()

        val finetuning = data.finetuningValues

        // The resulting key always comes from the program argument, and each call stamps a new
        // creation time.
        return currentProgram.copyWith(programKey = program.programKey, basedOnProgramKey = programKey, smartSpeakA = smartSpeakA, smartSpeakB = smartSpeakB, volume = sound, mute = data.mute, ppStack = program.ppStack, finetuning = finetuning, volumeSteps = volSteps, soundInVolumeSteps = soundSteps, wupsLearning = wupsLearning, creationTimeStamp = timestamp, usageCount = usageCount)
    }

    private fun notifyProgramUpdated(
        device: HaDevice,
        updatedProgram: HaDeviceProgram,
        oldProgramKey: Int
    ) {
        // Passes the old active key along with the updated program, then refreshes the device's
        // state, in the same order as onProgramAssigned.
        writer.writeProgramForFlags(device, updatedProgram, oldProgramKey)
        notifyDeviceUpdate(device)
    }

}

/*
 * Works out which program a device is running and applies that program's values to device settings
 * and state. Personal program keys are looked up in the ProgramStore by device side, and other
 * keys among the device's own programs. When nothing matches, a program created for the key is
 * returned instead. getActiveProgram caches the last result together with the device it was found
 * for. Several other operations go through it, so calling them can replace the cache. setState and
 * setDeviceEnabled also change the cached program object directly.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import com.dornevia.android.sdk.ble.characteristics.ModeHelper
import com.dornevia.android.sdk.program.store.ProgramStore
import com.dornevia.android.sdk.devicesettings.ProgramIdMatcher

class ProgramRepository(private val personalProgramStorage: ProgramStore) : HaDeviceManager {

    /**
     * Cache of the last active program and the device it was found for; a cache miss in
     * getActiveProgram replaces both together.
     */
    private var currentProgram: HaDeviceProgram? = null
    private var currentDevice: HaDevice? = null

    override fun getProgram(haDevice: HaDevice, programId: Int): HaDeviceProgram? {
        // An unconfigured device yields null; otherwise each branch falls back to createForKey
        // when no stored program matches.
        return if (!haDevice.isConfigured()) {
            null
        } else if (!HaDeviceProgram.isPersonalProgramKey(programId)) {
            // Non-personal program: look it up on the device
            haDevice.getPrograms().firstOrNull(ProgramIdMatcher(programId))
                ?: HaDeviceProgram.createForKey(programId)
        } else if (HaDeviceProgram.isPersonalProgramKey(programId)) {
            // Personal programs come from the store, keyed by the device's side.
            personalProgramStorage.getProgram(haDevice.getSide(), programId)
                ?: HaDeviceProgram.createForKey(programId)
        } else {
            HaDeviceProgram.createForKey(programId)
        }
    }

    override fun getActiveProgram(haDevice: HaDevice): HaDeviceProgram? {
        if (!haDevice.isActive()) {
            return null
        }
        val programKey = haDevice.getSettings().programKey

        // reuse the cached active program while its key still matches
        if (currentDevice === haDevice && currentProgram?.programKey == programKey) {
            return currentProgram
        }

        // On a cache miss the result replaces the cache, even when it is null. The firstOrNull
        // fallback applies only when getProgram returns null.
        val program = getProgram(haDevice, programKey) ?: haDevice.getPrograms().firstOrNull()
        currentProgram = program
        currentDevice = haDevice
        return program
    }

    override fun getPrograms(haDevice: HaDevice, filterFlag: Int): List<HaDeviceProgram> {
        // Delegates entirely to the store; the device contributes only its side.
        return personalProgramStorage.getPrograms(haDevice.getSide(), filterFlag)
    }

    override fun mergeSettings(
            device: HaDevice,
            program: HaDeviceProgram,
            deviceData: HaDeviceData
    ): HaDeviceData {
        // Changes deviceData in place and returns the same instance.
        with(deviceData) {
            if (program.hasPersonalProgramKey()) {
                soundInLevel = program.volume3
                micLevel = program.volume2
                wupsLevel = program.volume4
                // Replaces the whole array, so slots 0 and 1 (outputLevel) become 0 and slots 2 to
                // 4 hold volume2 to volume4.
                volumeLevels = intArrayOf(
                        0,
                        0,
                        program.volume2,
                        program.volume3,
                        program.volume4
                )
                mute = program.mute
                // The finetuning setter copies the program's array, so later changes to the
                // program do not reach deviceData.
                finetuning = program.finetuning
            } else {
                micLevel = if (program.isAshaOrSpecialProgram) {
                    3
                } else {
                    device.getConfig().neutralVolume2
                }
                soundInLevel = device.getConfig().neutralVolume3
                wupsLevel = device.getConfig().neutralVolume4
                mute = 0
                // Runs after the three level assignments, so when progVcMode is 2, 3 or 4 it
                // overrides that level. For example, progVcMode 2 sets micLevel to
                // neutralVolumes[2] even when isAshaOrSpecialProgram chose 3. progVcMode must be a
                // valid index into both arrays.
                setVolumeLevel(
                        program.progVcMode,
                        device.getConfig().neutralVolumes[program.progVcMode]
                )
                finetuning = intArrayOf(0, 0, 0)
            }
            return this
        }
    }

    override fun setActiveProgram(haDeviceProgram: HaDeviceProgram?) {
        // Clearing currentDevice makes the next getActiveProgram call miss the cache for any
        // device, so the program stored here lasts only until that call replaces it.
        this.currentProgram = haDeviceProgram
        this.currentDevice = null
    }

    override fun setState(device: HaDevice, mode: Int) {
        val program = getActiveProgram(device)
        // After getActiveProgram, currentProgram is the same object as program, so the value is
        // written both into the cached program and into the device at the program's mode slot.
        program?.let { _ ->
            currentProgram?.setVolumeAt(program.progVcMode, mode)
            device.setSettingAt(program.progVcMode, mode)
        }
    }

    override fun getState(device: HaDevice): Int {
        val program = getActiveProgram(device)
        if (program != null) {
            return device.getSettingAt(program.progVcMode)
        }
        // -1 means the device is inactive or no program could be resolved.
        return -1
    }

    override fun isConnected(haDevice: HaDevice?): Boolean {
        val program: HaDeviceProgram?

        return if (haDevice == null) {
            false
        } else if (haDevice.isActive()) {
            program = getActiveProgram(haDevice)

            if (program != null) {
                // Connected only when the device is active and its active program requires the
                // standard check.
                if (!program.requiresStandardCheck()) {
                    false
                } else {
                    true
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun setDeviceEnabled(device: HaDevice, isEnable: Boolean) {
        val activeProgram = getActiveProgram(device)
        activeProgram?.let {
            // The mode taken from the program is stored as the cached program's mute value and is
            // also the feature key set on the device.
            val settingKey = ModeHelper.getDeviceMode(activeProgram)
            currentProgram?.mute = settingKey
            device.setFeature(settingKey, isEnable)
        }
    }

    override fun isSameDevice(haDevice: HaDevice, otherDevice: HaDevice?): Boolean {
        val activeProgram = getActiveProgram(haDevice)
        // When the first check fails, resolving otherDevice can replace the cache with its
        // program, so the next call for haDevice may miss the cache.
        return (activeProgram != null && activeProgram.isTs3Program) ||
                (otherDevice != null && getActiveProgram(otherDevice)?.isTs3Program == true)
    }

    override fun isPaired(device: HaDevice): Boolean {
        val program = getActiveProgram(device)
        // False when no active program can be resolved.
        return program != null && device.isProgramSupported(program)
    }
}

/*
 * Turns hearing-aid setting changes into updates of the shared DataModel, change notifications
 * through the SessionController and device writes through the ModelUpdateListener. The changes
 * covered are mute, mixer balance, finetuning, volume and auto mode. Side-based calls look up the
 * left and right devices and handle each one separately, skipping any that are missing, inactive
 * or not ready. Most paths go through updateDeviceData, which stores the new config and posts it
 * with the previous settings. In most paths that happens before the writer call.
 */
package com.dornevia.android.sdk.device

import com.dornevia.android.sdk.ble.characteristics.ModeHelper
import com.dornevia.android.sdk.ble.characteristics.VolumeController
import com.dornevia.android.sdk.ble.session.SessionController
import com.dornevia.android.sdk.mixer.SoundMixerCalculator
import com.dornevia.android.sdk.finetuning.Finetuning
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.devicesettings.DeviceUtils
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceManager
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram

internal open class DefaultSoundController(
    private val dataModel: DataModel,
    private val writer: ModelUpdateListener,
    private val haBeep: VolumeController,
    private val notificationCenter: SessionController,
    private val programDataProvider: HaDeviceManager
) : HearingAidSettings {

    /**
     * Applies the enabled state to [device] and writes its settings code.
     * Bit 0 of the settings code is set when [other] is active and connected.
     */
    private fun syncDevicePair(device: HaDevice?, other: HaDevice?, enabled: Boolean) {
        // A null or inactive device is skipped entirely, so nothing is enabled, stored or written
        // for it.
        device ?: return

        if (!device.isActive) {
            return
        }

        val deviceId = device.deviceId
        programDataProvider.setDeviceEnabled(device, enabled)

        var settingsCode = device.settingsCode

        // Starts from the device's own settings code and sets bit 0 only when enabling and the
        // partner is present, active and connected. For example, code 6 becomes 7, while disabling
        // leaves 6 as it is. The result goes only to writeMode.
        if (enabled && other != null && other.isActive && programDataProvider.isConnected(other)) {
            settingsCode = settingsCode or 1
        }

        // The enabled flag is stored before the config is read back, posted and written.
        dataModel.setEnabled(deviceId, enabled)

        val data = dataModel.getConfig(deviceId)
        updateDeviceData(device, data)

        writer.writeMode(device, settingsCode)
    }

    /**
     * Stores [data] for [haDevice] and posts it together with the device's previous data.
     */
    open fun updateDeviceData(haDevice: HaDevice, data: HaDeviceData) {
        // The old settings are captured from haDevice before the new config is stored, so the
        // posted pair holds the settings as they were before this call.
        val old = HaDeviceData(haDevice.settings)

        // Set the new values to be sent
        dataModel.setConfigCopy(haDevice.deviceId, data)

        notificationCenter.applyFullSettings(
            haDevice,
            dataModel.findDevice(haDevice),
            old,
            data,
            dataModel.programs,
            dataModel.stateSupplier,
            false,
            dataModel.getProgram(data.programKey)
        )
    }

    private fun applySoundInMuted(device: HaDevice?, enabled: Boolean) {
        device ?: return
        if (!device.isActive) {
            return
        } else {
            // Flag 3 is set both on the device object and in the model. The model's enabled flag
            // changes only when the active program uses VC mode 3.
            device.setFeatureFlag(3, enabled)
            val program = programDataProvider.getActiveProgram(device)
            if (program != null && program.progVcMode == 3) {
                dataModel.setEnabled(device.deviceId, enabled)
            }
            val msg = "soundInMuted | ${device.side.name} $enabled"
            dataModel.setFlag(device.deviceId, 3, enabled)
            // Here the write comes before the notification, unlike most paths in this class.
            writer.writeMode(device, device.settingsCode)
            notificationCenter.applySettings(dataModel.getDeviceCopy(device.deviceId), dataModel.findDevice(device))
        }
    }

    /**
     * Each side is handled on its own, so a missing or inactive left device does not stop the
     * right one.
     */
    override fun setMuted(enabled: Boolean) {
        val left = dataModel.findDeviceBySide(Side.LEFT)
        val right = dataModel.findDeviceBySide(Side.RIGHT)
        applySoundInMuted(left, enabled)
        applySoundInMuted(right, enabled)
    }

    /**
     * Applies the sound mixer balance given as [percent] to both devices.
     */
    override fun setChannelEnabled(percent: Int, enabled: Boolean) {
        // Both sides get the same percent and sync flag, and a missing or not-ready side is
        // skipped without affecting the other.
        setSoundMixer(dataModel.findDeviceBySide(Side.LEFT), percent, enabled)
        setSoundMixer(dataModel.findDeviceBySide(Side.RIGHT), percent, enabled)
    }

    private fun setSoundMixer(device: HaDevice?, percent: Int, enabled: Boolean) {
        if (device == null) {
            return
        }
        if (!DeviceUtils.isReady(device)) {
            return
        }
        val msg = "setSoundMixer() | ${device.side.name}, percent: $percent, e2eSync: $enabled"

        // The calculator scales percent to a level, then derives the mic and sound-in levels from
        // that level.
        val mixer = SoundMixerCalculator(device)
        val scaleLevel = mixer.scaleLevel(percent)
        // The enabled flag is cleared and the cached device is announced before the new balance is
        // stored.
        dataModel.setEnabled(device.deviceId, false)
        val cached = dataModel.getDeviceCopy(device.deviceId)
        notificationCenter.applySettings(
            cached,
            dataModel.findDevice(dataModel.getDeviceCopy(device.deviceId))
        )
        val balance = mixer.computePoint(scaleLevel)
        val deviceData = dataModel.getConfig(device.deviceId)
        // Mute is reset to 0 together with the new levels. These levels go out both through
        // updateDeviceData and through writeSettings.
        deviceData.mute = 0
        deviceData.micLevel = balance.micLevel
        deviceData.soundInLevel = balance.soundInLevel
        updateDeviceData(device, deviceData)
        writer.writeSettings(device, balance.micLevel, balance.soundInLevel, enabled)
    }

    /*******  Finetuning  *******/

    override fun applyFinetuning(finetuning: Finetuning) {
        // Every device in the model is tried, and setFinetuning skips the ones that are not ready.
        for (device in dataModel.allDevices) {
            setFinetuning(device, finetuning.values)
        }
    }

    open fun setFinetuning(device: HaDevice, finetuning: IntArray) {
        if (!DeviceUtils.isReady(device)) {
            return
        }

        val msg = "setFinetuning() | ${device.side.name}, values: ${finetuning.contentToString()}"
        val deviceId = device.deviceId
        // The values are stored first and the config is then read back, so the posted data
        // includes them.
        dataModel.setFinetuningValues(deviceId, finetuning)
        val data = dataModel.getConfig(deviceId)
        updateDeviceData(device, data)
        writer.writeFinetuning(device, finetuning)
    }

    /**
     * Applies [data] to the device and writes it out.
     */
    override fun applyDeviceSettings(device: HaDevice, data: HaDeviceData) {
        updateDeviceData(device, data)
        // The device copy is read after updateDeviceData, so the write uses the model's updated
        // device rather than the passed one.
        val updatedDevice = dataModel.getDeviceCopy(device.deviceId)

        writer.writeFineTuningParams(
            updatedDevice,
            data.soundInLevel,
            data.micLevel,
            data.wupsLevel,
            data.mute,
            data.finetuning,
            2,
            false
        )
    }

    /**
     * Uses the model's active device, not a given side. Returns null when there is no active
     * device or it is inactive.
     */
    open fun currentProgram(): HaDeviceProgram? {
        val currentDevice = dataModel.activeDevice
        return if (currentDevice != null && currentDevice.isActive) {
            dataModel.getProgram(currentDevice.settings.programKey)
        } else null
    }

    override fun applyGain(side: Side, volume: Int, enabled: Boolean, unmute: Boolean) {
        val device = dataModel.findDeviceBySide(side)
        if (device == null) {
            return
        }
        if (!DeviceUtils.isReady(device)) {
            return
        }
        // Unlike applyGainWithStep, the VC mode comes from the device's active program, and with
        // no active program nothing is written.
        val program = programDataProvider.getActiveProgram(device) ?: return
        val vcMode = program.progVcMode
        validateAndWriteVolume(
            device,
            volume,
            unmute,
            haBeep.computeBeepType(device, enabled, volume, vcMode),
            vcMode
        )
    }

    /**
     * Sending volume
     */
    override fun applyGainWithStep(
        side: Side,
        volume: Int,
        enabled: Boolean,
        unmute: Boolean,
        vcMode: Int
    ) {
        val device = dataModel.findDeviceBySide(side)
        if (device == null) {
            return
        }
        if (!DeviceUtils.isReady(device)) {
            return
        }

        // The caller's vcMode is used as given, both for the beep type and for the write.
        validateAndWriteVolume(
            device,
            volume,
            unmute,
            haBeep.computeBeepType(device, enabled, volume, vcMode),
            vcMode
        )
    }

    private fun validateAndWriteVolume(
        ha: HaDevice, volume: Int, unmute: Boolean, beep: Byte, vcMode: Int
    ) {

        val msg = "validateAndWriteVolume() | ${DeviceUtils.describeDevice(ha)}, VcMode: $vcMode  " +
            "${ha.getSettingAt(vcMode)} volume:  $volume  , beep: $beep"

        dataModel.link?.isDifferent(ha.side, volume)

        // The program comes from currentProgram, that is from the model's active device, which may
        // differ from ha. Without a program nothing is stored or written.
        val program = currentProgram() ?: return

        val data = dataModel.getConfig(ha.deviceId)
        data.setVolumeLevel(vcMode, volume)
        // Unmuting happens only when the program asks for it and its own VC mode is the one being
        // changed. For example, progVcMode 2 with vcMode 1 keeps the mute value.
        val shouldUnmute = program.isUnmuteOnVolumeChange && program.progVcMode == vcMode

        if (shouldUnmute) {
            data.mute = 0
            dataModel.setEnabled(ha.deviceId, false)
            val cached = dataModel.getDeviceCopy(ha.deviceId)
            notificationCenter.applySettings(
                cached,
                dataModel.findDevice(dataModel.getDeviceCopy(ha.deviceId))
            )
        }
        // For a TS3-related program whose settings code has the second flag, sound-in mute is
        // turned off first, and mute then takes the device's settings code.
        if (program.isTs3Related && ModeHelper.hasSecondFlag(ha.settingsCode)) {
            applySoundInMuted(ha, false)
            data.mute = ha.settingsCode
            notificationCenter.applySettings(dataModel.getDeviceCopy(ha.deviceId), dataModel.findDevice(ha))
        }
        // The config is stored and posted first, then written with both the caller's unmute flag
        // and the computed shouldUnmute.
        updateDeviceData(ha, data)
        writer.writeSettingsWithMode(ha, vcMode, volume, beep, unmute, shouldUnmute)
    }

    /**
     * Each device is synced with the other as its partner, so bit 0 reflects the opposite side's
     * state.
     */
    override fun setAutoMode(enabled: Boolean) {
        val left = dataModel.findDeviceBySide(Side.LEFT)
        val right = dataModel.findDeviceBySide(Side.RIGHT)
        syncDevicePair(left, right, enabled)
        syncDevicePair(right, left, enabled)
    }
}

/*
 * Chooses the beep code a hearing aid plays for a volume change. computeBeepType compares the
 * requested volume with the level and step count read from the HaDevice for the control mode.
 * Quiet calls record a shared direction and a per-ear offset. A later beeping call uses these to
 * break ties when the requested volume equals the current one, then resets them.
 */
package com.dornevia.android.sdk.ble.characteristics

import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.devicesettings.DeviceUtils.describeDevice

class VolumeController() {
    /**
     * Holds 1 after a quiet rise and -1 after a quiet drop. A quiet call at an unchanged level
     * keeps it. Every beeping call sets it to 0. It is shared by both ears.
     */
    private var direction = 0
    private var leftVolume = 0
    private var rightVolume = 0

    /**
     * Any side other than LEFT uses the right-ear field.
     */
    private fun getEarVolume(device: HaDevice) =
            if (device.side == Side.LEFT) leftVolume else rightVolume

    private fun setEarVolume(device: HaDevice, volume: Int) {
        if (device.side == Side.LEFT) {
            leftVolume = volume
        } else {
            rightVolume = volume
        }
    }

    fun computeBeepType(ha: HaDevice, beep: Boolean, volume: Int, volumeControlMode: Int): Byte {
        val currentVolume = ha.getSettingAt(volumeControlMode)
        val volumeSteps = ha.getFinetuningAt(volumeControlMode)

        var beepType: Int

        "${describeDevice(ha)}, currentVolume: ${currentVolume}, volumeSteps: $volumeSteps, volume: $volume, beep: $beep, volumeControlMode: $volumeControlMode, direction: ${directionName(direction)}"

        if (beep) {
            beepType = when {
                // The end stops win over any direction: with volumeSteps 10, a volume of 9 gives
                // TOP even when it is above current.
                volume == 0 -> CHARACTERISTIC_VALUE_VOLUME_BEEP_BOTTOM.toInt()
                volume == volumeSteps - 1 -> CHARACTERISTIC_VALUE_VOLUME_BEEP_TOP.toInt()
                // && binds tighter than ||. A request at the current level counts as down if the
                // last quiet move fell or this ear's offset is negative.
                volume < currentVolume || (volume == currentVolume) &&
                        (direction < 0 || getEarVolume(ha) < 0) -> CHARACTERISTIC_VALUE_VOLUME_BEEP_DOWN.toInt()
                // This case is only reached when volume is not below current. With equal volume,
                // no direction and a zero offset, it falls to NONE.
                volume > currentVolume || direction > 0 ||
                        (volume == currentVolume) && (getEarVolume(ha) > 0) -> CHARACTERISTIC_VALUE_VOLUME_BEEP_UP.toInt()
                else -> CHARACTERISTIC_VALUE_VOLUME_BEEP_NONE.toInt()
            }
            direction = 0
        } else { // Volume is being set quietly
            beepType =  CHARACTERISTIC_VALUE_VOLUME_BEEP_NONE.toInt()
            // Only a quiet call sets a nonzero direction, so the next beeping call can signal
            // which way the silent steps went.
            direction = when {
                volume > currentVolume -> 1
                volume < currentVolume -> -1
                else -> direction
            }
        }

        // Offsets are relative to the level read in this call. A quiet change from 3 to 5 stores
        // 2, and a beeping call stores 0.
        setEarVolume(ha, if (beep) 0 else volume - currentVolume)

        "${describeDevice(ha)}, direction: ${directionName(direction)}, beep: ${beepName(beepType.toByte())}"

        return beepType.toByte()
    }

    private fun beepName(beep: Byte): String {
        return when {
            beep == CHARACTERISTIC_VALUE_VOLUME_BEEP_BOTTOM -> "VOLUME_BEEP_BOTTOM"
            beep == CHARACTERISTIC_VALUE_VOLUME_BEEP_DOWN -> "VOLUME_BEEP_DOWN"
            beep == CHARACTERISTIC_VALUE_VOLUME_BEEP_NONE -> "VOLUME_BEEP_NONE"
            beep == CHARACTERISTIC_VALUE_VOLUME_BEEP_UP -> "VOLUME_BEEP_UP"
            beep == CHARACTERISTIC_VALUE_VOLUME_BEEP_TOP -> "VOLUME_BEEP_TOP"
            else -> "UNKNOWN(${beep.toInt()})"
        }
    }

    private fun directionName(direction: Int): String {
        return when (direction) {
            -1 -> "DIRECTION_DECREASE"
            0 -> "DIRECTION_NONE"
            1 -> "DIRECTION_INCREASE"
            else -> "UNKNOWN($direction)"
        }
    }

    companion object {
        private const val CHARACTERISTIC_VALUE_VOLUME_BEEP_BOTTOM: Byte = 0
        private const val CHARACTERISTIC_VALUE_VOLUME_BEEP_DOWN: Byte = 1
        private const val CHARACTERISTIC_VALUE_VOLUME_BEEP_NONE: Byte = 2
        private const val CHARACTERISTIC_VALUE_VOLUME_BEEP_UP: Byte = 3
        private const val CHARACTERISTIC_VALUE_VOLUME_BEEP_TOP: Byte = 4
    }
}

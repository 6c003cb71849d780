/*
 * Builds volume and program packets for a hearing aid. Each build method fills the arguments of
 * ProgramVolumeCharacteristic.fromFineTuning from the device's stored settings, replacing some of
 * them with caller values. The constructor only wraps raw bytes, and the build methods return new
 * packets without reading this instance's bytes.
 */
package com.dornevia.android.sdk.u.p0.e.packet

import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

internal class DevicePacket : ProgramVolumeCharacteristic {
    /**
     * Instantiates a new device packet.
     *
     * @param values the packet bytes which can be processed by the device
     */
    constructor(values: ByteArray = ByteArray(0)) : super(values)

    /**
     * At most one of the three levels is replaced by value, and any other operation code keeps all
     * three from settings. For example, operation 2 with value 7 gives sound-in from settings, mic
     * 7 and wups from settings. Int-to-Byte keeps only the low eight bits, so 200 becomes -56.
     */
    fun buildFull(
        device: HaDevice,
        operation: Byte,
        value: Byte,
        packetType: Byte,
        mask: Byte,
        mode: Byte
    ): DevicePacket {
        // The operation is the volume slot the value replaces: 3 sound-in, 2 mic, 4 wups
        val prog = if (3.toByte() == operation)
            value
        else
            device.settings.soundInLevel.toByte()
        val vol =
            if (2.toByte() == operation)
                value
            else
                device.settings.micLevel.toByte()
        val adj =
            if (4.toByte() != operation)
                device.settings.wupsLevel.toByte()
            else
                value
        return ProgramVolumeCharacteristic.fromFineTuning(
            prog,
            vol,
            adj,
            mode,
            device.settings.finetuning,
            packetType,
            mask
        )
    }

    /**
     * Uses a fixed mode of 0 and packet type 2, and takes only wups and fine-tuning from settings.
     */
    fun buildShort(
        device: HaDevice,
        volume: Byte,
        program: Byte,
        mask: Byte
    ): DevicePacket {
        return ProgramVolumeCharacteristic.fromFineTuning(
            program,
            volume,
            device.settings.wupsLevel.toByte(),
            0.toByte(),
            device.settings.finetuning,
            2.toByte(),
            mask
        )
    }

    /**
     * Sends the stored levels unchanged, with packet type 2 and mask 0.
     */
    fun buildBasic(
        device: HaDevice,
        mode: Byte
    ): DevicePacket {
        return ProgramVolumeCharacteristic.fromFineTuning(
            device.settings.soundInLevel.toByte(),
            device.settings.micLevel.toByte(),
            device.settings.wupsLevel.toByte(),
            mode,
            device.settings.finetuning,
            2.toByte(),
            0.toByte()
        )
    }

    /**
     * The mute setting goes in the mode position, and the caller's fine-tuning array replaces the
     * stored one.
     */
    fun buildFinetuned(
        device: HaDevice,
        finetuning: IntArray
    ): DevicePacket {
        return ProgramVolumeCharacteristic.fromFineTuning(
            device.settings.soundInLevel.toByte(),
            device.settings.micLevel.toByte(),
            device.settings.wupsLevel.toByte(),
            device.settings.mute.toByte(),
            finetuning,
            2.toByte(),
            0.toByte()
        )
    }
}

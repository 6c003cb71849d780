/*
 * Holds one device's current setting values (program key, five volume levels, mute bits, three
 * finetuning values, battery and streaming flags) as a Parcelable object. Both arrays are copied
 * when the object is built and when a whole array is assigned. The named properties such as
 * micLevel and finetuningMid read and write single slots through inner delegates bound to this
 * instance. The volume array is exposed by reference but the finetuning array only as a copy, so
 * only volumes can be changed by writing into a returned array. The mute flags are worked out from
 * the mute integer rather than stored.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import android.os.Parcelable
import com.dornevia.android.sdk.devicesettings.BitFlags
import java.util.Arrays
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.parcelize.Parcelize

/**
 * Holds HA settings data.
 */
@Parcelize
class HaDeviceData constructor(
        var programKey: Int = 0,
        private var volumeLevelValues: IntArray = IntArray(5),
        var mute: Int = 0,
        var finetuningValues: IntArray = IntArray(3),
        var batteryLevel: Double = 0.0,
        var isInvalidBattery: Boolean = false,
        var isTvStreaming: Boolean = false,
        var isWlinkStreaming: Boolean = false,
        var isAshaStreaming: Boolean = false
) : Parcelable {

    init {
        // keep own copies of the passed arrays
        this.volumeLevelValues = volumeLevelValues.copyOf()
        this.finetuningValues = finetuningValues.copyOf()
    }

    /**
     * Returns the live internal array, not a copy, so writes into the result (as setVolumeLevel
     * does) change this object; assigning a new array stores a copy of it.
     */
    var volumeLevels: IntArray
        get() = volumeLevelValues
        set(value) {
            volumeLevelValues = value.copyOf()
        }

    /**
     * Unlike volumeLevels, reads return a copy, so changing the result leaves this object
     * untouched; change it through the finetuning delegates or by assigning a whole array.
     */
    var finetuning: IntArray
        get() = finetuningValues.copyOf()
        set(value) {
            finetuningValues = value.copyOf()
        }

    /**
     * Slots 0 to 2 of the finetuning array; an array shorter than three makes these throw
     * ArrayIndexOutOfBoundsException.
     */
    var finetuningLow by FinetuningDelegate(0)
    var finetuningMid by FinetuningDelegate(1)
    var finetuningHigh by FinetuningDelegate(2)

    /**
     * Slots 1 to 4 of the volume array; slot 0 has no named property and is reached only through
     * volumeLevels or setVolumeLevel.
     */
    var outputLevel by VolumeLevelDelegate(1)
    var micLevel by VolumeLevelDelegate(2)
    var soundInLevel by VolumeLevelDelegate(3)
    var wupsLevel by VolumeLevelDelegate(4)

    val isMuteFlag0: Boolean
        get() {
            // toByte keeps only the low eight bits of mute, so higher bits never reach the flag
            // test.
            val muteByte = mute.toByte()
            return BitFlags.isBitSet(muteByte, 0)
        }

    val isMuteFlag1: Boolean
        get() {
            val muteByte = mute.toByte()
            return BitFlags.isBitSet(muteByte, 1)
        }

    val isMuteFlag2: Boolean
        get() {
            val muteByte = mute.toByte()
            return BitFlags.isBitSet(muteByte, 2)
        }


    /**
     * Looks at the full integer, so mute = 256 counts as muted even though its low byte, which the
     * flag getters test, is 0.
     */
    val isMuted: Boolean
        get() = mute > 0

    /**
     * The arrays passed here are copied again by init, so the new object shares no array with
     * other.
     */
    constructor(other: HaDeviceData) : this(
            programKey = other.programKey,
            volumeLevelValues = other.volumeLevels,
            mute = other.mute,
            finetuningValues = other.finetuning,
            batteryLevel = other.batteryLevel,
            isInvalidBattery = other.isInvalidBattery,
            isTvStreaming = other.isTvStreaming,
            isWlinkStreaming = other.isWlinkStreaming,
            isAshaStreaming = other.isAshaStreaming
    )

    /**
     * Names slots 1 to 4 only; slot 0 does not appear in toString.
     */
    private fun describeVolumeLevels() = "{ micVol=$micLevel," +
            " soundInVol=$soundInLevel," +
            " wupsVol=$wupsLevel," +
            " outputVol=$outputLevel" +
            "}"

    /**
     * Writes straight into the internal array through the volumeLevels getter; index must be 0 to
     * 4 for the default array size.
     */
    fun setVolumeLevel(index: Int, level: Int) {
        volumeLevels[index] = level
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Exact class comparison, so the result is false for null or for any other type.
        HaDeviceData::class.java != other?.javaClass -> false
        else -> {
            other as HaDeviceData

            when {
                programKey != other.programKey -> false
                !volumeLevels.contentEquals(other.volumeLevels) -> false
                mute != other.mute -> false
                !finetuningValues.contentEquals(other.finetuningValues) -> false
                batteryLevel != other.batteryLevel -> false
                isInvalidBattery != other.isInvalidBattery -> false
                isTvStreaming != other.isTvStreaming -> false
                isWlinkStreaming != other.isWlinkStreaming -> false
                isAshaStreaming != other.isAshaStreaming -> false
                isMuted != other.isMuted -> false
                isMuteFlag0 != other.isMuteFlag0 -> false
                isMuteFlag1 != other.isMuteFlag1 -> false
                isMuteFlag2 != other.isMuteFlag2 -> false
                else -> true
            }
        }
    }

    /**
     * Combines the same fields as equals by repeated multiply-by-31. batteryLevel is truncated by
     * toInt, so 3.2 and 3.9 both add 3. Objects that are equal still get the same hash.
     */
    override fun hashCode(): Int = with(
            31 * (31 * (31 * (31 * (31 * (
                    31 * (31 * (31 * (31 * (31 * (31
                            * programKey + volumeLevels.contentHashCode())
                            + mute) + finetuningValues.contentHashCode())
                            + batteryLevel.toInt()) + isInvalidBattery.hashCode())
                            + isTvStreaming.hashCode()) + isWlinkStreaming.hashCode())
                            + isAshaStreaming.hashCode()) + isMuted.hashCode())
                    + isMuteFlag0.hashCode()) + isMuteFlag1.hashCode()
    ) { 31 * this + isMuteFlag2.hashCode() }

    override fun toString(): String {
        return "HaDeviceData{" +
                "programKey=$programKey, " +
                "volumeLevels=${describeVolumeLevels()}, " +
                "mute=${mute}, " +
                "finetuning=" + Arrays.toString(finetuningValues) +
                ", batteryLevel=$batteryLevel" +
                ", invalidBattery=" + isInvalidBattery +
                ", TVStreaming=" + isTvStreaming +
                ", WLinkStreaming=" + isWlinkStreaming +
                ", MFIStreaming=" + isAshaStreaming +
                "}"
    }

    /**
     * Reads and writes one entry of the finetuning values.
     */
    inner class FinetuningDelegate(private val index: Int) : ReadWriteProperty<Any?, Int> {
        /**
         * Reads the outer instance's current array each time, so the delegate follows later
         * whole-array assignments.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int = finetuningValues[index]

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            finetuningValues[index] = value
        }
    }

    /**
     * Reads and writes one entry of the volume levels.
     */
    inner class VolumeLevelDelegate(private val index: Int) : ReadWriteProperty<Any?, Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int = volumeLevelValues[index]

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            volumeLevelValues[index] = value
        }
    }
}

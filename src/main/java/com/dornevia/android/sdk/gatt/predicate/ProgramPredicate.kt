/*
 * Decides whether a raw program-volume characteristic payload reports the expected program key,
 * mute, volume and fine-tuning values. test parses the bytes through ProgramVolumeCharacteristic
 * into volume data and compares them against the values fixed at construction. Parse failures
 * yield false instead of propagating.
 */
package com.dornevia.android.sdk.gatt.predicate

import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceProgram
import java.util.Arrays
import java.util.function.Predicate

/**
 * This predicate checks if the device reported the expected program key, Mute, Volume & Fine Tuning values.
 * If there is no equal passed values to value returned by the device this test fails.
 */
class ProgramPredicate(expectedProgramKey: Int,
                       expectedMute: Int,
                       expectedVolumes: IntArray,
                       expectedFineTuning: IntArray) : Predicate<ByteArray> {

    private val programKey: Int
    private val mute: Int
    /**
     * Arrays are stored as given, not copied, so later changes made by the caller also change what
     * test expects.
     */
    private val volumes: IntArray
    private val fineTuning: IntArray

    override fun test(value: ByteArray): Boolean {
        var evaluatedValue = false
        // Any exception in this block, including one from the ProgramVolumeCharacteristic
        // constructor, is caught and leaves the result false.
        try {
            val programVolumeCharacteristic = value?.let { ProgramVolumeCharacteristic(it) }
            if (programVolumeCharacteristic == null) {
                return false
            }
            val volumeData = programVolumeCharacteristic.toVolumeData()

            // A different program key fails at once, leaving evaluatedValue false.
            if (programKey == volumeData.programKey) {
                // For special program keys, or while ASHA streaming, the volume and fine-tuning
                // arrays are not compared, but mute still is. Otherwise Arrays.equals needs equal
                // length and elements; for example, expected [5, 5] against reported [5, 6] fails.
                val volumeLevels = (HaDeviceProgram.isSpecialProgramKey(volumeData.programKey) || volumeData.isAshaStreaming)
                        || Arrays.equals(volumes, volumeData.volumeLevels)
                val finetuningValue = (HaDeviceProgram.isSpecialProgramKey(volumeData.programKey) || volumeData.isAshaStreaming )
                        || Arrays.equals(fineTuning, volumeData.finetuning)
                evaluatedValue = (mute == volumeData.mute && volumeLevels && finetuningValue)
                "ProgramPredicate evaluate value: $evaluatedValue, "
                String.format(
                    "Expected: programKey: %s, Mute: %s, Volumes: %s, FineTunning: %s", programKey,
                    mute, Arrays.toString(volumes), Arrays.toString(fineTuning)
                )
                String.format(
                    "Received: programKey: %s, Mute: %s, Volumes: %s, FineTunning: %s", volumeData.programKey,
                    volumeData.mute, Arrays.toString(volumeData.volumeLevels),
                    Arrays.toString(volumeData.finetuning)
                )
            }
        } catch (e: Exception) {
            "Response returned corrupted PogVol data!!! ${Arrays.toString(value)}"
        }
        return evaluatedValue
    }

    companion object {}

    init {
        this.programKey = expectedProgramKey
        this.mute = expectedMute
        this.volumes = expectedVolumes
        this.fineTuning = expectedFineTuning
    }
}

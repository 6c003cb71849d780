/*
 * Decides whether a raw program-volume characteristic payload reports the expected mute, volume
 * and fine-tuning values, whatever program is active. Unlike ProgramPredicate, it checks no
 * program key and never skips the array comparisons.
 */
package com.dornevia.android.sdk.gatt.predicate

import com.dornevia.android.sdk.core.pairing.util.ProgramVolumeCharacteristic
import java.util.Arrays
import java.util.function.Predicate

/**
 * This predicate checks if the device reported Mute, Volume & Fine Tuning values.
 * If there is no equal passed values to value returned by the device this test fails.
 */
class SoundValuesPredicate(
    rawMute: Int,
    rawVolume: IntArray,
    rawFinetuning: IntArray) :
    Predicate<ByteArray> {
    private val mute: Int
    private val volumes: IntArray
    private val fineTuning: IntArray

    override fun test(value: ByteArray): Boolean {
        var evaluatedValue = false
        if (value != null) {
            // Built outside the try, so an exception thrown while constructing from the bytes
            // propagates to the caller; only failures from toVolumeData are turned into false.
            val programVolumeCharacteristic = ProgramVolumeCharacteristic(value)
            try {
                val volumeData = programVolumeCharacteristic.toVolumeData()
                // All three must match; volumes and fine-tuning need equal length and equal
                // elements in order.
                evaluatedValue = mute == volumeData.mute &&
                        Arrays.equals(volumes, volumeData.volumeLevels) &&
                        Arrays.equals(fineTuning, volumeData.finetuning)

                "SoundValuesPredicate evaluate value: $evaluatedValue, "
                String.format(
                    "Expected: Mute: %s, Volumes: %s, FineTunning: %s",
                    mute, Arrays.toString(volumes), Arrays.toString(fineTuning)
                )
                String.format(
                    "Received: Mute: %s, Volumes: %s, FineTunning: %s",
                    volumeData.mute, Arrays.toString(volumeData.volumeLevels),
                    Arrays.toString(volumeData.finetuning)
                )
            } catch (e: Exception) {
                "Response returned corrupted PogVol data!!! ${Arrays.toString(value)}"
            }
        }
        return evaluatedValue
    }

    companion object {}

    init {
        // The arrays are kept by reference, as in ProgramPredicate.
        this.mute = rawMute
        this.volumes = rawVolume
        this.fineTuning = rawFinetuning
    }
}

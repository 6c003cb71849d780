/*
 * Holds one learning result whose Gson annotations map each property to a JSON key such as
 * "learned_best_setting" or "log_EI". The two matrices are kept as raw strings, and the other
 * numeric data are plain values or DoubleArrays. equals, hashCode and toString are written by hand
 * so that the five array properties are compared, hashed and printed by their elements rather than
 * by reference.
 */
package com.dornevia.android.pa.learning.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *  Describes collection of data SoundSense Learning information
 */
open class SoundSenseLearn(
    @Expose
    @SerializedName("iterations")
    val iterations: Int,
    @Expose
    @SerializedName("progress")
    val progress: Double,
    @Expose
    @SerializedName("probability")
    val probability: Double,
    @Expose
    @SerializedName("environment")
    val environment: SslTagInfo,
    @Expose
    @SerializedName("activities")
    val activities: List<SslTagInfo>,
    @Expose
    @SerializedName("learned_best_setting")
    val learnedBestSetting: DoubleArray,
    @Expose
    @SerializedName("vector_y")
    val vectorY: DoubleArray,
    @Expose
    @SerializedName("matrix_x")
    val matrixX: String,
    @Expose
    @SerializedName("matrix_m")
    val matrixM: String,
    @Expose
    @SerializedName("log_EI")
    val logEI: DoubleArray,
    @Expose
    @SerializedName("progress_array")
    val progressArray: DoubleArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so because the class is open, a subclass instance never
        // equals a base instance even when every property matches.
        if (javaClass != other?.javaClass) return false

        other as SoundSenseLearn

        if (iterations != other.iterations) return false
        if (progress != other.progress) return false
        if (probability != other.probability) return false
        if (environment != other.environment) return false
        if (activities != other.activities) return false
        // DoubleArray equality with != would compare references, so each array uses contentEquals:
        // [1.0, 2.0] equals a separate [1.0, 2.0].
        if (!learnedBestSetting.contentEquals(other.learnedBestSetting)) return false
        if (!vectorY.contentEquals(other.vectorY)) return false
        // The matrices are compared as text, so the same numbers written in a different format,
        // such as "1.0" against "1", count as different.
        if (matrixX != other.matrixX) return false
        if (matrixM != other.matrixM) return false
        if (!logEI.contentEquals(other.logEI)) return false
        if (!progressArray.contentEquals(other.progressArray)) return false

        return true
    }

    /**
     * Folds every property into the hash in the same order equals checks them, using
     * contentHashCode for the arrays, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = iterations
        result = 31 * result + progress.hashCode()
        result = 31 * result + probability.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + activities.hashCode()
        result = 31 * result + learnedBestSetting.contentHashCode()
        result = 31 * result + vectorY.contentHashCode()
        result = 31 * result + matrixX.hashCode()
        result = 31 * result + matrixM.hashCode()
        result = 31 * result + logEI.contentHashCode()
        result = 31 * result + progressArray.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Arrays are printed with contentToString, giving [0.5, 0.7] instead of an array
        // reference.
        return "SoundSenseLearn(iterations=$iterations, progress=$progress, probability=$probability, environment=$environment, activities=$activities, learnedBestSetting=${learnedBestSetting.contentToString()}, vectorY=${vectorY.contentToString()}, matrixX=$matrixX, matrixM=$matrixM, logEI=${logEI.contentToString()}, progressArray=${progressArray.contentToString()})"
    }
}

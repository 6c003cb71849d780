/*
 * Pairs a progress value with a probability array as a Parcelable. The single probability is the
 * array's first element, or 0.5 when the array is empty. Equality and hashing compare array
 * contents rather than references.
 */
package com.dornevia.android.gptoolbox

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Convergence(
        val progress: Double,
        val probabilityArray: DoubleArray
) : Parcelable {
    companion object {
        const val DEFAULT_PROBABILITY = 0.5
    }

    /**
     * Not written to the parcel; it is recomputed from probabilityArray whenever an instance is
     * built.
     */
    @IgnoredOnParcel
    val probability : Double = if ( probabilityArray.isEmpty() )
        DEFAULT_PROBABILITY
    else
        probabilityArray[0]

    override fun equals(other: Any?): Boolean {
        if( this === other ) return true
        if( javaClass !== other?.javaClass ) return false

        other as Convergence

        if( this.progress != other.progress ) return false
        if( !this.probabilityArray.contentEquals(other.probabilityArray) ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.progress.hashCode()
        result = result * 31 + this.probabilityArray.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "Convergence(progress=$progress, probability=${probabilityArray.joinToString()})"
    }
}

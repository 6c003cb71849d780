/*
 * Parcelable snapshot of an engine's state: two matrices, a vector, the iteration count, progress,
 * the best point, average log EI and the convergence history. Equality and hashing go by array
 * contents, nested arrays included. The copy constructor passes the same array instances along, so
 * changes made through one object show through the other.
 */
package com.dornevia.android.gptoolbox

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IpSavedState(
        val matrixX: Array<DoubleArray>,
        val matrixM: Array<DoubleArray>,
        val vectorY: DoubleArray,
        val iterations: Int,
        val progress: Double,
        val best: DoubleArray,
        val averageLogEI:DoubleArray,
        val convergence: Array<Convergence>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if( this === other ) return true
        if( javaClass !== other?.javaClass ) return false

        other as IpSavedState

        // contentDeepEquals compares each row by value, not by reference.
        if( !this.matrixX.contentDeepEquals(other.matrixX) ) return false
        if( !this.matrixM.contentDeepEquals(other.matrixM) ) return false
        if( !this.vectorY.contentEquals(other.vectorY) ) return false
        if( this.iterations != other.iterations ) return false
        if( !this.best.contentEquals(other.best) ) return false
        if( !this.averageLogEI.contentEquals(other.averageLogEI) ) return false
        // Element-wise comparison relies on Convergence.equals, which compares contents.
        if( !this.convergence.contentEquals(other.convergence) ) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.matrixX.contentDeepHashCode()
        result = result * 31 + this.matrixM.contentDeepHashCode()
        result = result * 31 + this.vectorY.contentHashCode()
        result = result * 31 + this.iterations
        result = result * 31 + this.best.contentHashCode()
        result = result * 31 + this.averageLogEI.contentHashCode()
        result = result * 31 + this.convergence.contentHashCode()
        return result
    }

    /**
     * The default text is the compact form, e.g. matrixX=[3,4] and vectorY=4 instead of the
     * values.
     */
    override fun toString(): String {
        return this.toString(true)
    }

    /**
     * With simple true the matrices, vectorY and convergence show only their sizes. best always
     * prints its values, and averageLogEI always prints its size. progress is always shown with
     * two decimals.
     */
    fun toString(simple: Boolean = false):String {
        val x = matrixX.toString(simple)
        val m = matrixM.toString(simple)
        val y =  vectorY.toString(simple)
        val p =  progress.format(2)
        val b = best.joinToString()
        val logEI = averageLogEI.toString(true)
        val c = convergence.toString(simple)

        return "IpSavedState(" +
                "matrixX=$x, " +
                "matrixM=$m, " +
                "vectorY=$y, " +
                "iterations=$iterations, " +
                "progress=$p, " +
                "probability=0.0, " +
                "best=$b, " +
                "averageLogEI=$logEI, " +
                "convergence=$c" +
                ")"
    }

    constructor(ipSavedState: IpSavedState) : this(
            ipSavedState.matrixX,
            ipSavedState.matrixM,
            ipSavedState.vectorY,
            ipSavedState.iterations,
            ipSavedState.progress,
            ipSavedState.best,
            ipSavedState.averageLogEI,
            ipSavedState.convergence
    )
}

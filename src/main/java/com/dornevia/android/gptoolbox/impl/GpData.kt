/*
 * A parcelable snapshot of the native GP state. x stores n points of dim inputs, and m is an
 * m-by-n matrix. y, averageLogEI and progress hold one value per row of m, and propability holds
 * two. The dimension constructor allocates zero-filled buffers of these shapes for
 * GpToolbox.getData to fill.
 */
package com.dornevia.android.gptoolbox.impl

import android.os.Parcelable
import com.dornevia.android.gptoolbox.hasNaN
import com.dornevia.android.gptoolbox.toString
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
class GpData(
    val x: GpMatrix,
    val m: GpMatrix,
    val y: DoubleArray,
    val averageLogEI: DoubleArray,
    val progress: DoubleArray,
    val propability: GpMatrix
) : Parcelable {

    constructor(dimension: GpDimension) : this(
        GpMatrix(dimension.n, dimension.dim),
        GpMatrix(dimension.m, dimension.n),
        DoubleArray(dimension.m),
        DoubleArray(dimension.m),
        DoubleArray(dimension.m),
        GpMatrix(dimension.m, 2)
    )

    @IgnoredOnParcel
    val inputSpaceSize = x.columnCount
    @IgnoredOnParcel
    val iterations = y.size
    /**
     * Only x, m and y are checked; averageLogEI, progress and propability are not.
     */
    @IgnoredOnParcel
    val hasNaN = x.matrix.hasNaN() || m.matrix.hasNaN() || y.hasNaN()

    /**
     * The default string uses the simple form; call toString(false) for the other one.
     */
    override fun toString(): String {
        return toString(true)
    }

    fun toString(simple: Boolean = false): String {
        return "GpData( x=${x.matrix.toString(simple)}, m=${m.matrix.toString(simple)}, y=${y.toString(
            simple
        )}, averageLogEI=${
            averageLogEI.toString(
                simple
            )
        }, progress=${progress.toString(simple)}, propability=${propability.matrix.toString(simple)}, iterations=${iterations}, inputSpaceSize=${inputSpaceSize}, NaN=${hasNaN})"
    }
}

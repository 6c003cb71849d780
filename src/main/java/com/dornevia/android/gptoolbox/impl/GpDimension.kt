/*
 * Sizes of the GP data: dim inputs, n points and m iterations.
 */
package com.dornevia.android.gptoolbox.impl

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GpDimension(val dim: Int, val n: Int, val m: Int) : Parcelable {
    /**
     * Reads the native [dim, n, m] order.
     */
    constructor(size: IntArray) : this(size[0], size[1], size[2])

    override fun toString(): String {
        return "[dim:$dim, n=$n, m=$m]"
    }
}

/*
 * A row-major grid of doubles for crossing the native boundary: toArray flattens it, and the
 * DoubleArray constructor rebuilds it from a flat array and a column count.
 */
package com.dornevia.android.gptoolbox.impl

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GpMatrix(val matrix: Array<DoubleArray>) : Parcelable {
    /**
     * Rows are size / cols, so 7 values with cols 3 give 2 rows and the seventh value is ignored;
     * cols below 1 yields 0 rows.
     */
    constructor(matrix: DoubleArray, cols: Int) :
            this(if (cols < 1) 0 else matrix.size / cols, cols) {
        if (matrix.isNotEmpty() && cols < 1) {
            throw IllegalArgumentException("cols:$cols, matrix: ${matrix.joinToString()}")
        }
        if (matrix.isEmpty() && cols > 0) {
            throw IllegalArgumentException("cols:$cols, matrix: empty")
        }
        if (cols < 0) {
            throw IllegalArgumentException("cols:$cols, matrix: ${matrix.joinToString()}")
        }

        if (cols > 0) {
            for (r in 0 until matrix.size / cols) {
                for (c in 0 until cols) {
                    this.matrix[r][c] = matrix[r * cols + c]
                }
            }
        }
    }

    constructor(rows: Int, cols: Int) : this(Array(rows) { DoubleArray(cols) }) {
        if (rows < 0 || cols < 0) {
            throw IllegalArgumentException("No negative numbers, please: rows:$rows, cols:$cols")
        }
    }

    /**
     * Read from the first row only; an empty matrix gives 0.
     */
    val columnCount: Int
        get() = if (matrix.isNotEmpty()) matrix[0].size else 0
    val rowCount: Int
        get() = matrix.size

    /**
     * Index 4 with 3 columns reads row 1, column 1.
     */
    fun toArray(): DoubleArray {
        return DoubleArray(columnCount * rowCount) { index -> matrix[index / columnCount][index % columnCount] }
    }
}

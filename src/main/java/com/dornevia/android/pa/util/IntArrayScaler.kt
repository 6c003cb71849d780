/*
 * Scales a value array that has at least three elements. Element 0 is always scaled, while
 * elements 1 and 2 are scaled only when zero or negative. Any elements after index 2 stay 0 in the
 * result.
 */
package com.dornevia.android.pa.util

class IntArrayScaler {

    companion object {
        @JvmStatic
        fun halveValues(values: IntArray) = with(IntArray(values.count())) {
            // The division is integer division before rounding, so -5 gives -2.
            this[0] = Math.round((values[0] / 2).toFloat())
            this[1] = if (values[1] > 0) values[1] else Math.round((values[1] / 2).toFloat())
            this[2] = if (values[2] > 0) values[2] else Math.round((values[2] / 2).toFloat())
            this
        }

        @JvmStatic
        fun doubleValues(values: IntArray) = with(IntArray(values.count())) {
            this[0] = values[0] * 2
            this[1] = if (values[1] > 0) values[1] else values[1] * 2
            this[2] = if (values[2] > 0) values[2] else values[2] * 2
            this
        }
    }
}

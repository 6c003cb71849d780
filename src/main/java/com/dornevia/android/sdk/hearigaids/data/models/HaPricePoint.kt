/*
 * Enumerates price points by integer value, with MODEL_UNKNOWN as -1, and converts them to and
 * from names through a caller-supplied name-to-value map.
 */
package com.dornevia.android.sdk.hearigaids.data.models

import androidx.annotation.Keep

@Keep
enum class HaPricePoint constructor(val value: Int) {
    MODEL_30(30),
    MODEL_50(50),
    MODEL_100(100),
    MODEL_110(110),
    MODEL_220(220),
    MODEL_330(330),
    MODEL_440(440),
    MODEL_UNKNOWN(-1);

    /**
     * Returns the first key whose mapped value equals this constant's value, or null if there is
     * none.
     */
    fun toString(pricePointMapping: Map<String, Int>) = pricePointMapping.entries.firstOrNull { it.value == value }?.key

    companion object {
        @JvmStatic
        fun from(modelPricePoint: String, pricePointMapping: Map<String, Int>): HaPricePoint? {
            // Name matching ignores case: with the map {"fifty" to 50}, "FIFTY" gives 50 and then
            // MODEL_50. An unmatched name, or a value with no constant, gives null.
            val pricePointInt = pricePointMapping.entries.firstOrNull { it.key.equals(modelPricePoint, true) }?.value
            return values().firstOrNull { pricePointInt != null && it.value == pricePointInt }
        }
    }
}

/*
 * Groups a private label number with a map from strings to price point integers.
 */
package com.dornevia.android.sdk.hearigaids.data.models

data class HaBrandConfiguration(
        val privateLabelNumber: Int,
        val pricePointMapping: Map<String, Int>
)

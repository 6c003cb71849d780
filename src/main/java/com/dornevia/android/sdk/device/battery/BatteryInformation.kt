/*
 * Pairs a side with its battery level and an invalid-reading flag.
 */
package com.dornevia.android.sdk.device.battery

import com.dornevia.android.sdk.connection2.Side

data class BatteryInformation(
    val side: Side,
    val level: Double,
    val invalid: Boolean,
)

/*
 * Models a battery reading as either a measured level for one Side, with percents and remaining
 * values, or one of two BOTH-side markers that use the negative levels -1.0 and -2.0.
 */
package com.dornevia.android.sdk.connection

import com.dornevia.android.sdk.connection2.Side

sealed class BatteryLevel constructor(
    side: Side,
    open val level: Double
) {

    data class RemainingBatteryLevel(
        val side: Side,
        override val level: Double,
        val percents: Int,
        val remaining: Double
    ) : BatteryLevel(side, level)

    /**
     * Battery level not available.
     */
    object Unavailable: BatteryLevel(Side.BOTH,-1.0)

    /**
     * Battery level reported as invalid.
     */
    object Invalid: BatteryLevel(Side.BOTH,-2.0)
}

/*
 * Immutable battery reading holding current, percentage and remaining values.
 */
package com.dornevia.android.sdk.gain

data class BatteryLevelStatus(
    val current: Double,
    val percents: Int,
    val remaining: Double
)

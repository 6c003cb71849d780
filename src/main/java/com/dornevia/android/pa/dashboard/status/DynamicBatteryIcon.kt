/*
 * Builds an animated battery icon whose fill, colour and label follow the lower measured level. It
 * falls back to the disconnected model when no side is connected or either side lacks a
 * remaining-level reading.
 */
package com.dornevia.android.pa.dashboard.status

import com.dornevia.android.sdk.connection.BatteryLevel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.pa.R

object DynamicBatteryIcon : StatusIcon {

    private val dynamicIcon = StatusIconModel(R.drawable.icon_battery_new_dynamic, R.color.fg_1, 0, "0%")
    fun getDynamicIcon() = dynamicIcon

    override fun getIcon(
        connectionState: BinauralConnection,
        left: BatteryLevel,
        right: BatteryLevel
    ): StatusIconModel =
        if (connectionState.atLeastOneConnected() &&
            left is BatteryLevel.RemainingBatteryLevel &&
            right is BatteryLevel.RemainingBatteryLevel
        ) {
            // The smart casts in the condition above make level readable here, e.g. left 80 and
            // right 15 gives 15.
            val batteryLevel = kotlin.math.min(left.level, right.level).toInt()
            // Above 20 keeps the foreground colour; at 20 or below, e.g. min(80, 20) = 20, the
            // ha_right colour is used.
            val iconColor = if (batteryLevel > 20) R.color.fg_1 else R.color.ha_right
            val animationLevel = batteryLevel
            // 15 gives the label "15%".
            val label = "$batteryLevel%"
            StatusIconModel(R.drawable.icon_battery_new_animated, iconColor, animationLevel, label)
        } else {
            StatusIconModel(R.drawable.icon_connection_status_disconnected_new, R.color.ha_right, 0, "0%")
        }
}

/*
 * Turns the connection state and both sides' battery levels into a fixed battery icon model. It
 * returns the shared disconnected model when no side is connected, and otherwise picks one of four
 * icons from the level bucket of the weaker side.
 */
package com.dornevia.android.pa.dashboard.status

import com.dornevia.android.sdk.connection.BatteryLevel
import com.dornevia.android.sdk.connection2.BatteryStatus
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.BinauralConnection.Companion.atLeastOneConnected
import com.dornevia.pa.R

object BatteryStatusIcon : StatusIcon {

    private val disconnectedIcon = StatusIconModel(R.drawable.icon_connection_status_disconnected_new, R.color.ha_right, 0, "0%")
    fun getDisconnectedIcon() = disconnectedIcon

    override fun getIcon(
        connectionState: BinauralConnection,
        left: BatteryLevel,
        right: BatteryLevel
    ): StatusIconModel {
        // Checked first, so battery levels are never read while neither side is connected.
        if (!connectionState.atLeastOneConnected()) return disconnectedIcon

        // Takes the lower level, so left 80 and right 15 gives 15 and the icon shows the weaker
        // side.
        val batteryLevel = kotlin.math.min(left.level, right.level).toInt()
        val batteryStatus = BatteryStatus.getBatteryStatus(batteryLevel)

        // Any status other than EMPTY, CRITICAL or LOW falls to the high icon in the foreground
        // colour.
        return when (batteryStatus) {
            BatteryStatus.EMPTY -> StatusIconModel(R.drawable.icon_battery_new_regular_empty, R.color.ha_right, 0, "0%")
            BatteryStatus.CRITICAL -> StatusIconModel(R.drawable.icon_battery_new_regular_critical, R.color.ha_right, 10, "0%")
            BatteryStatus.LOW -> StatusIconModel(R.drawable.icon_battery_new_regular_low, R.color.ha_right, 20, "0%")
            else -> StatusIconModel(R.drawable.icon_battery_new_regular_high, R.color.fg_1, 100, "0%")
        }
    }
}

/*
 * Defines the strategy that maps connection state and both battery levels to a StatusIconModel. A
 * helper takes the strategy lazily and skips it for disconnected states.
 */
package com.dornevia.android.pa.dashboard.status

import com.dornevia.android.sdk.connection.BatteryLevel
import com.dornevia.android.sdk.connection2.BinauralConnection

interface StatusIcon {

    fun getIcon(connectionState: BinauralConnection, leftBatteryLevel: BatteryLevel, rightBatteryLevel: BatteryLevel): StatusIconModel

    companion object {

        /**
         * Uses the resolved icon only for connection states ordered after [BinauralConnection.DISCONNECTED].
         */
        @JvmStatic
        fun resolveIcon(iconResolver: () -> StatusIcon, connectionState: BinauralConnection, leftBatteryLevel: BatteryLevel, rightBatteryLevel: BatteryLevel): StatusIconModel =
            if (connectionState > BinauralConnection.DISCONNECTED) {
                // The resolver is invoked only on this branch, so no strategy is looked up for
                // DISCONNECTED or earlier states.
                iconResolver.invoke()
                    .getIcon(connectionState, leftBatteryLevel, rightBatteryLevel)
            } else {
                BatteryStatusIcon.getDisconnectedIcon()
            }
    }
}

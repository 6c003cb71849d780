/*
 * Checks the battery icons for a hearing aid pair. DynamicBatteryIcon and BatteryStatusIcon take
 * their text, tint, animation time and drawable from the pair's two levels, and the lower level
 * sets the percentage and the low or critical drawable. A disconnected pair, or an unavailable
 * level on one side, gives the disconnected icon.
 */
package com.dornevia.android.pa.dashboard

import com.dornevia.android.pa.dashboard.status.BatteryStatusIcon
import com.dornevia.android.pa.dashboard.status.DynamicBatteryIcon
import com.dornevia.android.pa.dashboard.status.StatusIcon
import com.dornevia.android.sdk.connection.BatteryLevel
import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.pa.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BatteryStatusIconTest {

    /**
     * Builds a remaining level with the percent given both as a double and as an int.
     */
    private fun level(side: Side, value: Int) = BatteryLevel.RemainingBatteryLevel(side, value.toDouble(), value, 0.0)

    @Test
    fun weakerSideDecidesTheIcon() {
        // Left 64, right 21: the weaker 21 gives the text "21%", an animation play time of 21 and
        // the fg_1 tint.
        val dynamic = DynamicBatteryIcon.getIcon(BinauralConnection.TWO_OF_TWO, level(Side.LEFT, 64), level(Side.RIGHT, 21))
        assertEquals("21%", dynamic.text)
        assertEquals(R.color.fg_1, dynamic.tintRes)
        assertEquals(21L, dynamic.animationPlayTime)
        assertEquals(R.color.ha_right, DynamicBatteryIcon.getIcon(BinauralConnection.TWO_OF_TWO, level(Side.LEFT, 20), level(Side.RIGHT, 80)).tintRes)

        // The connection is LEFT_OF_TWO, yet the right side's 15 still gives the low drawable.
        assertEquals(R.drawable.icon_battery_new_regular_low,
            BatteryStatusIcon.getIcon(BinauralConnection.LEFT_OF_TWO, level(Side.LEFT, 80), level(Side.RIGHT, 15)).iconRes)
        // A left side at 3 gives the critical drawable, whatever the right side's 90.
        assertEquals(R.drawable.icon_battery_new_regular_critical,
            BatteryStatusIcon.getIcon(BinauralConnection.TWO_OF_TWO, level(Side.LEFT, 3), level(Side.RIGHT, 90)).iconRes)
    }

    @Test
    fun disconnectedOrUnknownLevelsShowTheDisconnectedIcon() {
        // A disconnected pair yields the very same disconnected icon instance, even with both
        // sides at 50.
        val disconnected = StatusIcon.resolveIcon({ DynamicBatteryIcon }, BinauralConnection.DISCONNECTED, level(Side.LEFT, 50), level(Side.RIGHT, 50))
        assertSame(BatteryStatusIcon.getDisconnectedIcon(), disconnected)
        // With the pair connected but the left level unavailable, the dynamic icon falls back to
        // the disconnected drawable.
        assertEquals(R.drawable.icon_connection_status_disconnected_new,
            DynamicBatteryIcon.getIcon(BinauralConnection.TWO_OF_TWO, BatteryLevel.Unavailable, level(Side.RIGHT, 50)).iconRes)
    }
}

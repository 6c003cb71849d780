/*
 * Read-only property delegate returning a battery level as Int from the active device service. It
 * returns the configured side's level, or for BOTH the higher of the right and left levels.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.sdk.connection2.Side
import kotlin.math.max
import kotlin.reflect.KProperty

class MaxBatteryLevelDelegate(private val side: Side = Side.BOTH) : DorneviaSdkProperty<Int>() {
    public override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        val activeService = getDorneviaSdk(thisRef).activeDeviceService

        return if (side != Side.BOTH) {
            // toInt truncates the Double level, so 57.9 reads as 57.
            activeService.getSideBatteryLevel(side).toInt()
        } else {
            return max(
                activeService.getSideBatteryLevel(Side.RIGHT).toInt(),
                activeService.getSideBatteryLevel(Side.LEFT).toInt()
            )
        }
    }
}

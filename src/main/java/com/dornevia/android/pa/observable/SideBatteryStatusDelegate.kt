/*
 * Read-only delegate that maps one side's battery level from the active device service to a
 * BatteryStatus.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.sdk.connection2.BatteryStatus
import com.dornevia.android.sdk.connection2.Side
import kotlin.reflect.KProperty

class SideBatteryStatusDelegate(private val side: Side) : DorneviaSdkProperty<BatteryStatus>() {

    public override fun getValue(thisRef: Any?, property: KProperty<*>): BatteryStatus {
        // The level is truncated to Int before classification, so a fractional level is classified
        // by its whole part.
        val batteryValue = getDorneviaSdk(thisRef).activeDeviceService.getSideBatteryLevel(side).toInt()
        val batteryStatus = BatteryStatus.getBatteryStatus(batteryValue)

        return batteryStatus
    }

}

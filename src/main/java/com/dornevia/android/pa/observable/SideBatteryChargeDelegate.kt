/*
 * Read-only delegate returning one side's raw Double battery level from the active device service,
 * without the Int truncation done by SideBatteryLevelDelegate.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.sdk.connection2.Side
import kotlin.reflect.KProperty

class SideBatteryChargeDelegate (private val side: Side) : DorneviaSdkProperty<Double>() {
    public override fun getValue(thisRef: Any?, property: KProperty<*>): Double {
        return getDorneviaSdk(thisRef).activeDeviceService.getSideBatteryLevel(side)
    }

}

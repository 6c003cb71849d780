/*
 * Read-only delegate returning one side's battery level from the active device service. The level
 * is truncated toward zero to an Int, so 49.9 reads as 49.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.observable.base.DorneviaSdkProperty
import com.dornevia.android.sdk.connection2.Side
import kotlin.reflect.KProperty

class SideBatteryLevelDelegate(private val side: Side) : DorneviaSdkProperty<Int>() {
    public override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return getDorneviaSdk(thisRef).activeDeviceService.getSideBatteryLevel(side).toInt()
    }
}

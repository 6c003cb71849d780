/*
 * Reports whether either hearing-aid side of the active service is marked Bluetooth off.
 */
package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.connection2.Side
import kotlin.reflect.KProperty

class BluetoothOffProperty(private val dorneviaSdk: DorneviaSdk) : DorneviaSdkProperty<Boolean>() {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        val service = dorneviaSdk.activeDeviceService
        // RIGHT is checked first, and LEFT is skipped when RIGHT is already off.
        return service.isBluetoothOff(Side.RIGHT) || service.isBluetoothOff(Side.LEFT)
    }
}

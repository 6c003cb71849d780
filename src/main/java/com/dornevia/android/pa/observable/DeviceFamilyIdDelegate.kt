/*
 * Reads the model code of the device that findActiveDevice returns, on every access. If the lookup
 * or its modelCode yields null, it throws IllegalStateException carrying the service's device list
 * description.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.util.describeDeviceList
import com.dornevia.android.sdk.device.HearingAidManagerApi
import kotlin.reflect.KProperty

class DeviceFamilyIdDelegate(deviceService: HearingAidManagerApi) : DevicePropertyDelegate<Int>(deviceService) {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        findActiveDevice()?.modelCode ?: throw IllegalStateException("Unable to find device with family id model ${
            deviceService.describeDeviceList()
        }")
}

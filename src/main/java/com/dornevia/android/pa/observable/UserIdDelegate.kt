/*
 * Reads the identity of the device that findActiveDevice returns, on every access. It throws
 * IllegalStateException with the service's device list description when the lookup or the identity
 * yields null.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.util.describeDeviceList
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.hearigaids.data.models.UserId
import kotlin.reflect.KProperty

class UserIdDelegate(deviceService: HearingAidManagerApi) : DevicePropertyDelegate<UserId>(deviceService) {
    override fun getValue(thisRef: Any?, property: KProperty<*>): UserId =
        findActiveDevice()?.identity ?: throw IllegalStateException("Unable to find any device in device service that has userId populated ${
            deviceService.describeDeviceList()
        }")
}

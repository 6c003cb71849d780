/*
 * Base for read-only property delegates that read a value from the first device the service lists
 * as configured. findActiveDevice returns null when no device is configured.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import kotlin.properties.ReadOnlyProperty

abstract class DevicePropertyDelegate<out T>(
    val deviceService: HearingAidManagerApi
) : ReadOnlyProperty<Any?, T> {
    fun findActiveDevice(): HaDevice? = deviceService.models.find { it.isConfigured }
}

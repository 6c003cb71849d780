/*
 * Returns the device models of whichever device service is active at each read.
 */
package com.dornevia.android.pa.observable.base

import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import kotlin.reflect.KProperty

class DevicesProperty(private val dorneviaSdk: DorneviaSdk) : DorneviaSdkProperty<Collection<HaDevice>>() {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Collection<HaDevice> {
        return dorneviaSdk.activeDeviceService.models
    }
}

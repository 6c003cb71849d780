/*
 * Delegate that reads the production model of the configured device and fails on read when there
 * is none.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.util.describeDeviceList
import com.dornevia.android.sdk.device.HearingAidManagerApi
import kotlin.reflect.KProperty

/**
 * Property delegate that provides the production model of the configured device
 */
class ProductionModelDelegate(deviceService: HearingAidManagerApi
) : DevicePropertyDelegate<Int>(deviceService) {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        // Throws IllegalStateException when no device is configured or its production model is
        // null. The device list is described only in that case.
        return checkNotNull(
            findActiveDevice()?.productionModel,
            { "Unable to find device with production model ${describeDeviceList(deviceService)}" }
        )
    }


}

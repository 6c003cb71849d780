/*
 * Delegate that reads the price point from the configured device's brand and fails on read when no
 * price point is found.
 */
package com.dornevia.android.pa.observable

import com.dornevia.android.pa.util.describeDeviceList
import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.hearigaids.data.models.HaPricePoint
import kotlin.reflect.KProperty

/**
 * Property delegate that provides the price point of the configured device
 */
class PricePointDelegate(deviceService: HearingAidManagerApi) : DevicePropertyDelegate<HaPricePoint>(deviceService) {

    override fun getValue(thisRef: Any?, property: KProperty<*>): HaPricePoint {
        // checkNotNull throws IllegalStateException when there is no configured device, the device
        // has no brand, or the brand has no price point. The message lambda, which describes the
        // device list, runs only on that failure.
        return checkNotNull(
            findActiveDevice()?.brand?.pricePoint,
            { "Unable to find any device in device service that has price point populated, ${describeDeviceList(deviceService)}" }
        )
    }
}

/*
 * Picks the battery icon strategy from the active device's production model on every get() call;
 * the listed codes get the dynamic icon, all others the regular one.
 */
package com.dornevia.android.pa.dashboard.status

import com.dornevia.android.sdk.DorneviaSdk
import dagger.Lazy

open class StatusIconProvider(private val dorneviaSdk: DorneviaSdk) : Lazy<StatusIcon> {

    override fun get(): StatusIcon {
        val currentDeviceCode = dorneviaSdk.activeDeviceService.currentModel.productionModel
        // These product codes show the dynamic battery icon
        return when (currentDeviceCode) {
            19, 20, 589, 620 -> DynamicBatteryIcon
            else -> BatteryStatusIcon
        }
    }
}

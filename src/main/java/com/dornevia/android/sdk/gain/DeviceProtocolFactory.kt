/*
 * Chooses a GainCurve from the active device's production model code and builds a new instance on
 * every get call.
 */
package com.dornevia.android.sdk.gain

import com.dornevia.android.sdk.DorneviaSdk
import dagger.Lazy

open class DeviceProtocolFactory(private val dorneviaSdk: DorneviaSdk) : Lazy<GainCurve> {

    override fun get(): GainCurve {
        val pids = dorneviaSdk.activeDeviceService.currentModel.productionModel
        // product codes that share a curve
        return when (pids) {
            // Any code not listed here falls back to LinearCurve.
            19, 589 -> StandardCurve()
            20, 620 -> WideCurve()
            else -> LinearCurve()
        }
    }

    companion object
}

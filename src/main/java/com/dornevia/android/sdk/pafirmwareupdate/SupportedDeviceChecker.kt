/*
 * Static checks on a hearing aid's model code, brand match and production model that decide
 * whether it counts as legacy or as accepted.
 */
package com.dornevia.android.sdk.pafirmwareupdate

import com.dornevia.android.sdk.hearigaids.data.models.HaBrandConfiguration
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.util.isKnownModelId
import com.dornevia.android.sdk.util.matchesDevice

internal object SupportedDeviceChecker {

    @JvmStatic
    fun isLegacyModel (haDevice: HaDevice): Boolean {
       // Only model codes 19 and 28 return true. @JvmStatic lets Java callers reach this without
       // INSTANCE.
       return  (haDevice.modelCode == 19 || haDevice.modelCode == 28)
    }
    /**
     * All three conditions must hold, and && stops at the first false one. An empty acceptedModels
     * or brandConfigurations always gives false.
     */
    @JvmStatic
    fun isAcceptedDevice(
        haDevice: HaDevice,
        acceptedModels: IntArray,
        brandConfigurations: List<HaBrandConfiguration>,
    ): Boolean =
        haDevice.modelCode in acceptedModels &&
            brandConfigurations.any { it.matchesDevice(haDevice) } &&
            haDevice.productionModel.isKnownModelId()
}

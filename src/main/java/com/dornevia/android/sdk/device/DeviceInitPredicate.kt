/*
 * Decides whether a GATT operation's device counts as initialized. With demo mode enabled the
 * answer is always false; otherwise it checks whether the model's copy of the device named by the
 * response's id is streaming.
 */
package com.dornevia.android.sdk.device

import androidx.core.util.Predicate
import com.dornevia.android.sdk.Toggle
import com.dornevia.android.sdk.ble.request.GattOperation
import com.dornevia.android.sdk.core.repository.DataModel
import com.dornevia.android.sdk.devicesettings.DeviceUtils

open class DeviceInitPredicate(private val dataModel: DataModel, private val demoModeSpecification: Toggle) : Predicate<GattOperation> {
    override fun test(response: GattOperation): Boolean {
        return if (demoModeSpecification.isEnabled) false else DeviceUtils.isStreaming(dataModel.getDeviceCopy(response.deviceId))
    }
}

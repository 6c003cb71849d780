/*
 * Builds a connection event from a hearing-aid device: firmware version, model number, production
 * model and whether it is fitted binaurally. runCatching swallows any failure, such as one thrown
 * while formatting.
 */
package com.dornevia.android.pa.tracking

import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice
import com.dornevia.android.sdk.util.toDeviceModel
import java.util.Locale

suspend fun AppAnalyticsTracker.logHaConnected(device: HaDevice) {
    runCatching {
        val firmwareVersion = device.mmfwVersion.formatVersion(true)
        val modelNumber = device.brand.modelNumber
            .uppercase(Locale.ENGLISH)
        val properties = mutableMapOf<String, String>().apply {
            put("fw_version", firmwareVersion)
            put("model_number", modelNumber)
            put("ha_model", device.productionModel.toDeviceModel().toString())
            // Only ChannelMode.BINAURAL gives "true"; every other fitting mode is reported as
            // "false".
            put("binaural", (device.fittingMode == ChannelMode.BINAURAL).toString())
        }
        track(BasicAnalyticsEvent("ha_connected", properties = properties))
    }
}

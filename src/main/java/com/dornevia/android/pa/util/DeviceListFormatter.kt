package com.dornevia.android.pa.util

import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

/**
 * Starts with ", " so it can follow other text. Each device uses toString(true), and devices are
 * separated by ", ".
 */
val HearingAidManagerApi.describeDeviceList: String
    get() = ", device list ${devices.joinToString(transform = DeviceDescriber)}"

private object DeviceDescriber : (HaDevice) -> CharSequence {
    override fun invoke(device: HaDevice): CharSequence = device.toString(true)
}

/*
 * Builds ", device list " followed by each model's describe(true), comma-separated. The property
 * and both functions give the same text; JvmName keeps the two functions apart on the JVM.
 */
package com.dornevia.android.pa.util

import com.dornevia.android.sdk.device.HearingAidManagerApi
import com.dornevia.android.sdk.hearigaids.data.models.HaDevice

val HearingAidManagerApi.describeDeviceList: String
    get() = ", device list ${models.joinToString(transform = DeviceDescriber)}"

@JvmName("describeDeviceListOf")
fun HearingAidManagerApi.describeDeviceList(): String = describeDeviceList

@JvmName("describeDeviceListFor")
fun describeDeviceList(deviceService: HearingAidManagerApi): String = deviceService.describeDeviceList

/**
 * Used as the joinToString transform, so each device is described in the same way.
 */
private object DeviceDescriber : (HaDevice) -> CharSequence {
    override fun invoke(device: HaDevice): CharSequence = device.describe(true)
}

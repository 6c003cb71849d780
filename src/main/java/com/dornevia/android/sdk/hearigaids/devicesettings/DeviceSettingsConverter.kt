package com.dornevia.android.sdk.hearigaids.devicesettings

import kotlin.math.roundToInt

/**
 * Converts setting values computed as doubles into the integer steps the hearing aid stores.
 */
object DeviceSettingsConverter {

    @JvmStatic
    fun doubleToRoundedInt(values: DoubleArray): IntArray = IntArray(values.size) { values[it].roundToInt() }
}

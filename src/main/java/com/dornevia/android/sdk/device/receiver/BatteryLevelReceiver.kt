package com.dornevia.android.sdk.device.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.callbacks.ProgramCallback
import com.dornevia.android.sdk.connection2.Side

/**
 * This is a broadcast receiver class used for getting battery level information from the device or service.
 * @property batteryLevelChangeListener ProgramCallback
 */
class BatteryLevelReceiver(private val batteryLevelChangeListener: ProgramCallback) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val side: String? = intent.getStringExtra("ExtraDeviceSide")

        // Intents with a null or empty side are dropped before any battery extra is read.
        if (side.isNullOrEmpty()) {
            return
        }

        // One of the two extras is enough to continue; a missing one takes its default below.
        if (!intent.hasExtra("ExtraBatteryLevel") && !intent.hasExtra("ExtraBatteryValid")) {
            return
        }

        val sideName = Side.fromString(side)

        // If only ExtraBatteryValid was sent, the level falls back to 90.0; if only the level was
        // sent, the reading is not marked invalid.
        val batteryLevel: Double = intent.getDoubleExtra("ExtraBatteryLevel", 90.0)
        val batteryInvalid: Boolean = intent.getBooleanExtra("ExtraBatteryValid", false)

        val batteryInformation = BatteryInformation(sideName, batteryLevel, batteryInvalid)
        batteryLevelChangeListener.onProgram(batteryInformation)
    }
}

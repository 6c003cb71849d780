/*
 * Holds one hearing-aid side's battery information as subscription-aware state. The state is
 * seeded from the active device service when the object is built, then refreshed by battery
 * broadcasts. The SDK registers the receiver only while there are subscribers. The receiver calls
 * back into onProgram, which keeps only updates for the configured side.
 */
package com.dornevia.android.pa.observable

import android.content.IntentFilter
import com.dornevia.android.sdk.DorneviaSdk
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.device.receiver.BatteryLevelReceiver
import com.dornevia.android.sdk.callbacks.ProgramCallback
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.devicesettings.SubscriptionAwareState

open class BatteryLiveData(
    coroutineProvider: CoroutineScopeOwner,
    private val batterySide: Side,
    private val dorneviaSdk: DorneviaSdk
) :
    SubscriptionAwareState<BatteryInformation>(coroutineProvider.scope, BatteryInformation(
        batterySide,
        dorneviaSdk.activeDeviceService.getSideBatteryLevel(batterySide),
        dorneviaSdk.activeDeviceService.isSideBatteryInvalid(batterySide)
    )), ProgramCallback {
    private val batteryReceiver = BatteryLevelReceiver(this)
    private val batteryFilter = IntentFilter("ActionBatteryChanged")

    override fun onProgram(batteryInformation: BatteryInformation) {
        // Information for any other side is dropped, so each instance only reflects its own
        // batterySide.
        if (batteryInformation.side == batterySide) setState(batteryInformation)
    }

    override fun onSubscribed() {
        dorneviaSdk.registerReceiver(batteryReceiver, batteryFilter)
    }

    override fun onUnsubscribed() {
        dorneviaSdk.unregisterReceiver(batteryReceiver)
    }

    /** Takes the information of this live data's side. */
    fun updateBoth(leftBatteryInformation: BatteryInformation, rightBatteryInformation: BatteryInformation) {
        // Both calls pass through the same side filter, so the argument matching batterySide wins.
        // If both match, the right one is applied last and becomes the state.
        onProgram(leftBatteryInformation)
        onProgram(rightBatteryInformation)
    }
}

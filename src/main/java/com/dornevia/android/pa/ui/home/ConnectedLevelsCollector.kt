/*
 * Passes a pair on only while the view model's connection state orders after DISCONNECTED, read at
 * each emission. Otherwise the pair is dropped without suspending.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.android.sdk.connection2.BinauralConnection
import com.dornevia.android.sdk.device.battery.BatteryInformation
import kotlinx.coroutines.flow.FlowCollector

class ConnectedLevelsCollector(
    private val collector: FlowCollector<Pair<BatteryInformation, BatteryInformation>>,
    private val model: BatteryViewModel
) : FlowCollector<Pair<BatteryInformation, BatteryInformation>> {
    override suspend fun emit(value: Pair<BatteryInformation, BatteryInformation>) {
        if (model.deviceConnectionState > BinauralConnection.DISCONNECTED)
            collector.emit(value)
    }
}

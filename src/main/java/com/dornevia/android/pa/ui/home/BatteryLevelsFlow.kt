/*
 * Cold flow that maps paired raw battery readings to paired RemainingBatteryLevel values. Each
 * collect wraps the downstream collector in a BatteryLevelsCollector and collects the upstream
 * flow, so nothing is mapped until collection starts.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.android.sdk.connection.BatteryLevel.RemainingBatteryLevel
import com.dornevia.android.sdk.device.battery.BatteryInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BatteryLevelsFlow(
    private val flow: Flow<Pair<BatteryInformation, BatteryInformation>>,
    private val model: BatteryViewModel
) : Flow<Pair<RemainingBatteryLevel, RemainingBatteryLevel>> {
    override suspend fun collect(collector: FlowCollector<Pair<RemainingBatteryLevel, RemainingBatteryLevel>>) {
        flow.collect(BatteryLevelsCollector(collector, model))
    }
}

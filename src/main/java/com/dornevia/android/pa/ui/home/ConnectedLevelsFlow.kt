/*
 * Cold flow that keeps only readings that arrive while connected. For each downstream collector it
 * collects the upstream flow through a new ConnectedLevelsCollector.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.android.sdk.device.battery.BatteryInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedLevelsFlow(
    private val flow: Flow<Pair<BatteryInformation, BatteryInformation>>,
    private val model: BatteryViewModel
) : Flow<Pair<BatteryInformation, BatteryInformation>> {
    override suspend fun collect(collector: FlowCollector<Pair<BatteryInformation, BatteryInformation>>) {
        flow.collect(ConnectedLevelsCollector(collector, model))
    }
}

/*
 * Converts each pair of raw left and right battery readings into a pair of RemainingBatteryLevel
 * values and passes it to a downstream collector. BatteryLevelsFlow creates one of these for each
 * collection. Each reading goes through the view model's batteryLevelMapper, and the output pair
 * keeps left first and right second.
 */
package com.dornevia.android.pa.ui.home

import com.dornevia.android.sdk.connection.BatteryLevel.RemainingBatteryLevel
import com.dornevia.android.sdk.connection2.Side
import com.dornevia.android.sdk.device.battery.BatteryInformation
import com.dornevia.android.sdk.gain.BatteryLevelStatus
import kotlinx.coroutines.flow.FlowCollector

class BatteryLevelsCollector(
    private val collector: FlowCollector<Pair<RemainingBatteryLevel, RemainingBatteryLevel>>,
    private val model: BatteryViewModel
) : FlowCollector<Pair<BatteryInformation, BatteryInformation>> {
    /**
     * Each side is mapped on its own. Then the current, percents and remaining values of the
     * mapped status are copied into a level tagged with that side. The call suspends until
     * downstream accepts the pair.
     */
    override suspend fun emit(value: Pair<BatteryInformation, BatteryInformation>) {
        val (left, right) = value
        val leftLevel: BatteryLevelStatus = model.batteryLevelMapper.apply(left.level)
        val rightLevel: BatteryLevelStatus = model.batteryLevelMapper.apply(right.level)

        collector.emit(Pair(
            first = RemainingBatteryLevel(
                side = Side.LEFT,
                level = leftLevel.current,
                percents = leftLevel.percents,
                remaining = leftLevel.remaining
            ),
            second = RemainingBatteryLevel(
                side = Side.RIGHT,
                level = rightLevel.current,
                percents = rightLevel.percents,
                remaining = rightLevel.remaining
            )
        ))
    }

}

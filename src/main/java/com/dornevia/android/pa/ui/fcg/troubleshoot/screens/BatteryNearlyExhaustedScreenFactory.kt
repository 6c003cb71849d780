/*
 * Builds the troubleshooting screen for a nearly exhausted battery, choosing charging or
 * battery-change text and video from the master device's production model. The model is read once,
 * when the object is built, into rechargeable. Each getScreen call then builds a new FcgScreen
 * from that stored flag.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.observable.DorneviaSdkInteractor
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.android.pa.ui.videoguide.VideoPreview
import com.dornevia.pa.R

/**
 * Implements ScreenProvider so that other screens can embed this screen without knowing the device
 * model.
 */
class BatteryNearlyExhaustedScreenFactory(private val dorneviaSdkInteractor: DorneviaSdkInteractor) : ScreenProvider {

    // Models 19 and 20 are charged instead of getting a new battery
    private val rechargeable: Boolean = dorneviaSdkInteractor.masterDevice.productionModel == 20 || dorneviaSdkInteractor.masterDevice.productionModel == 19

    private fun createBatteryScreen() = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.BATTERY_NEARLY_EXHAUSTED,
        screenItems = createSuggestions())

    /**
     * The items keep a fixed order: intro text, one solution line, then the video preview. The
     * solution and the video both depend on rechargeable, so they always agree.
     */
    private fun createSuggestions() = listOf<LayoutItem>(
        LayoutItem.TextItem(ItemFactory.textAttributes(R.string.troubleshooting_suggestion_low_battery)),
        LayoutItem.TextItem(ItemFactory.listItemAttributes(if (rechargeable) R.string.troubleshooting_solution_charge_HA
        else R.string.troubleshooting_solution_change_battery)),
        ItemFactory.videoPreviewItem(createVideoPreview()))


    /**
     * For example, productionModel 19 gets bolt_charge with the charge title. Any other model,
     * such as 17, gets ha_battery_change.
     */
    private fun createVideoPreview() = if (rechargeable) VideoPreview(R.raw.bolt_charge, R.string.video_guide_charge_battery_title2) else VideoPreview(R.raw.ha_battery_change, R.string.video_guide_change_battery_title2)
    override fun getScreen() = createBatteryScreen()
}

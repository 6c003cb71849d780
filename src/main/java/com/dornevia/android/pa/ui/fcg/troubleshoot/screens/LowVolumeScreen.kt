/*
 * Builds the low-volume troubleshooting screen: a heading and then a list of six suggestions, each
 * opening its own destination screen. Every destination is built eagerly inside buildSections, so
 * creating this screen also builds the volume, battery, earpiece-wax, ear-wax, placement and
 * extra-gain screens. The two model flags pass unchanged to the volume and gain screens. The
 * battery screen comes from the ScreenProvider the caller supplies, so this object does not read
 * the device model itself.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

object LowVolumeScreen {

    /**
     * Each suggestion pairs list-item text with a NavigateAction that holds its destination
     * FcgScreen. Order in the returned list is display order, and suggestion N uses the Nth pair
     * of values.
     */
    private fun buildSections(isCompactModel: Boolean, isModelTwenty: Boolean, batteryIsNearlyExhaustedScreenFactory: ScreenProvider): List<LayoutItem> {
        val title = ViewAttributes(
                textKey = R.string.troubleshooting_problem_low_volume,
                styleRes = R.style.H3,
                textColorRes = R.color.fg_1)

        val suggestion1ItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_suggestion_low_volume)

        // The flags are forwarded as given, and VolumeScreens decides how they change the volume
        // screen.
        val volumeScreen = VolumeScreens.volumeScreen(isCompactModel, isModelTwenty)

        val suggestion1Nav = FcgAction.NavigateAction(volumeScreen)

        val suggestion2ItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_suggestion_low_battery)

        // getScreen is called once per build. The battery screen's content therefore depends
        // entirely on the provider passed in.
        val batteryScreen = batteryIsNearlyExhaustedScreenFactory.getScreen()

        val suggestion2Nav = FcgAction.NavigateAction(batteryScreen)

        val suggestion3ItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_suggestion_earpiece_wax)

        val waxScreen = EarpieceWaxScreens.earpieceWaxScreen()

        val suggestion3Nav = FcgAction.NavigateAction(waxScreen)

        val suggestion4ItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_suggestion_ear_wax)

        val earwaxScreen = EarWaxScreens.earwaxScreen()

        val suggestion4Nav = FcgAction.NavigateAction(earwaxScreen)

        val suggestion5ItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_suggestion_earpiece_placement)

        val placementScreen = PlacementScreens.placementScreen()

        val suggestion5Nav = FcgAction.NavigateAction(placementScreen)

        val suggestion6ItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_suggestion_more_gain)

        // This gets the same two flags as the volume screen, so both model-dependent destinations
        // follow one device choice.
        val moreGainScreen = LowVolumeTroubleshoot.createScreen(isCompactModel, isModelTwenty)

        val suggestion6Nav = FcgAction.NavigateAction(moreGainScreen)

        // The heading is a bare TextItem outside the ItemList, so only the six suggestions render
        // as tappable list entries.
        return listOf(
                LayoutItem.TextItem( title), LayoutItem.ItemList(listOf(
                LayoutItem.ListItem2(suggestion1ItemAttr, suggestion1Nav),
                LayoutItem.ListItem2(suggestion2ItemAttr, suggestion2Nav),
                LayoutItem.ListItem2(suggestion3ItemAttr, suggestion3Nav),
                LayoutItem.ListItem2(suggestion4ItemAttr, suggestion4Nav),
                LayoutItem.ListItem2(suggestion5ItemAttr, suggestion5Nav),
                LayoutItem.ListItem2(suggestion6ItemAttr, suggestion6Nav))
        ))
    }

    /**
     * The title resource is the same general troubleshooting title used by the other screens here.
     * The page id HA_NOT_LOUD_ENOUGH tells this page apart.
     */
    fun createScreen(isCompactModel: Boolean, isModelTwenty: Boolean, batteryIsNearlyExhaustedScreenFactory: ScreenProvider): FcgScreen = FcgScreen(R.string.troubleshooting_general,
            TroubleshootingTopic.HA_NOT_LOUD_ENOUGH,
            buildSections(isCompactModel, isModelTwenty, batteryIsNearlyExhaustedScreenFactory))
}

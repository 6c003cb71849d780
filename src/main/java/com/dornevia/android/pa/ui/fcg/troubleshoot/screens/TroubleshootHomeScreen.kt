/*
 * Builds the root troubleshooting screen: a title, a subtitle and two topic entries, sound and
 * physical fit. Only the sound branch uses the model flags and the two injected providers, passing
 * them down through SoundQualityScreen. The fit branch builds its screen with no inputs. Creating
 * the root eagerly builds both branches and everything beneath them.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

object TroubleshootHomeScreen {

    /**
     * buildSections is public here, unlike in the sibling screens, so callers can get the items
     * without the FcgScreen wrapper.
     */
    fun buildSections(isCompactModel: Boolean,
                      isModelTwenty: Boolean,
                      troubleshootSSLSectionFactory: ItemsProvider,
                      batteryIsNearlyExhaustedScreenFactory: ScreenProvider): List<LayoutItem> {
        val title: ViewAttributes = ViewAttributes(textKey = R.string.troubleshooting_topic_title, styleRes = R.style.H3, textColorRes = R.color.fg_1)

        val subtitle: ViewAttributes = ViewAttributes(textKey = R.string.troubleshooting_topic_subtitle, styleRes = R.style.Body, textColorRes = R.color.fg_2)

        // All four inputs are forwarded unchanged. This is the only place where they enter the
        // sound subtree.
        val soundScreen: FcgScreen = SoundQualityScreen.createScreen(isCompactModel, isModelTwenty, troubleshootSSLSectionFactory, batteryIsNearlyExhaustedScreenFactory)

        val soundNavigation: FcgAction.NavigateAction = FcgAction.NavigateAction(soundScreen)

        // Unlike the problem lists below it, the topic entries carry an icon resource as a second
        // argument.
        val soundItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_topic_sound, R.drawable.icon_volume_volume_up)


        // Physical fit takes no parameters, so this branch looks the same whatever device or
        // providers are given.
        val fitScreen: FcgScreen = PhysicalFitTroubleshoot.createScreen()

        val fitNavigation: FcgAction.NavigateAction = FcgAction.NavigateAction(fitScreen)

        val fitItemAttr = ItemFactory.listItemAttributes(R.string.troubleshooting_topic_fit, R.drawable.ic_hearing_aid_ric)


        // The title and subtitle come before the ItemList, and sound comes before fit.
        return listOf(LayoutItem.TextItem(title), LayoutItem.TextItem(subtitle), LayoutItem.ItemList(listOf(LayoutItem.ListItem2(soundItemAttr, soundNavigation), LayoutItem.ListItem2(fitItemAttr, fitNavigation))))
    }

    /**
     * The page id is HOW_CAN_WE_HELP, under the same general title as the child screens.
     */
    fun createScreen(isCompactModel: Boolean,
                     isModelTwenty: Boolean,
                     troubleshootSSLSectionFactory: ItemsProvider,
                     batteryIsNearlyExhaustedScreenFactory: ScreenProvider): FcgScreen = FcgScreen(R.string.troubleshooting_general,
            TroubleshootingTopic.HOW_CAN_WE_HELP,
            buildSections(isCompactModel, isModelTwenty, troubleshootSSLSectionFactory, batteryIsNearlyExhaustedScreenFactory))
}

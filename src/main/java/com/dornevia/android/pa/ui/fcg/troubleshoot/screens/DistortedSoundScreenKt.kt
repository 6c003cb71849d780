/*
 * Builds the troubleshooting page for distorted sound: a styled problem heading followed by a list
 * of three tappable suggestions, each navigating to its own screen. Unlike the voice screens, it
 * appends no provider items. Its only input is a ScreenProvider, whose screen becomes the battery
 * suggestion's target.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

fun createDistortedSoundScreen(batteryIsNearlyExhaustedScreenFactory: ScreenProvider) = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.SOUND_DISTORTED,
        screenItems = createSections(batteryIsNearlyExhaustedScreenFactory))

private fun createSections(batteryIsNearlyExhaustedScreenFactory: ScreenProvider): List<LayoutItem> {
    // The heading is built directly from ViewAttributes with style H3 and colour fg_1, not through
    // ItemFactory.problem as the other screens do.
    val title = ViewAttributes(textKey = R.string.troubleshooting_problem_sound_distorted,
            styleRes = R.style.H3,
            textColorRes = R.color.fg_1)

    val battery = ItemFactory.suggestion(textId = R.string.troubleshooting_suggestion_low_battery)
    // Each target screen is read or created here, while this screen is being built. The
    // NavigateAction therefore holds a ready FcgScreen rather than producing one when tapped.
    val batteryScreen = batteryIsNearlyExhaustedScreenFactory.screen
    val batteryAction = FcgAction.NavigateAction(nextScreen = batteryScreen)

    val earpieceWax = ItemFactory.suggestion(textId = R.string.troubleshooting_suggestion_earpiece_wax)
    val earpieceWaxScreen = EarpieceWaxScreens.earpieceWaxScreen()
    val earpieceWaxAction = FcgAction.NavigateAction(nextScreen = earpieceWaxScreen)

    val earWax = ItemFactory.suggestion(textId = R.string.troubleshooting_suggestion_ear_wax)
    val earWaxScreen = EarWaxScreens.earwaxScreen()
    val earWaxAction = FcgAction.NavigateAction(nextScreen = earWaxScreen)

    // Rows appear in the order listed: battery, then earpiece wax, then ear wax.
    val troubleshootList = LayoutItem.ItemList(items = listOf(
            LayoutItem.ListItem2(attributes = battery, action = batteryAction),
            LayoutItem.ListItem2(attributes = earpieceWax, action = earpieceWaxAction),
            LayoutItem.ListItem2(attributes = earWax, action = earWaxAction)
    ))

    return listOf(
            LayoutItem.TextItem(title),
            troubleshootList
    )
}

package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.layoutengine.models.ViewAttributes
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

/**
 * No provider items are appended here. The screen is only the title and the suggestion list.
 */
fun createDistortedSoundScreen(batteryIsNearlyExhaustedScreenFactory: ScreenProvider) = FcgScreen(
        titleRes = R.string.troubleshooting_general,
        topic = TroubleshootingTopic.SOUND_DISTORTED,
        items = createSections(batteryIsNearlyExhaustedScreenFactory))

private fun createSections(batteryIsNearlyExhaustedScreenFactory: ScreenProvider): List<LayoutItem> {
    // The title is built from ViewAttributes directly (H3 style, fg_1 colour), not through
    // ItemFactory.problem.
    val title = ViewAttributes(textRes = R.string.troubleshooting_problem_sound_distorted,
            textAppearance = R.style.H3,
            textColor = R.color.fg_1)

    val battery = ItemFactory.suggestion(textId = R.string.troubleshooting_suggestion_low_battery)
    // Target screens are obtained now, when this screen is created, not when an item is tapped.
    // The wax screen functions are called every time this runs.
    val batteryScreen = batteryIsNearlyExhaustedScreenFactory.screen
    val batteryAction = FcgAction.NavigateAction(targetScreen = batteryScreen)

    val earpieceWax = ItemFactory.suggestion(textId = R.string.troubleshooting_suggestion_earpiece_wax)
    val earpieceWaxScreen = EarpieceWaxScreens.earpieceWaxScreen()
    val earpieceWaxAction = FcgAction.NavigateAction(targetScreen = earpieceWaxScreen)

    val earWax = ItemFactory.suggestion(textId = R.string.troubleshooting_suggestion_ear_wax)
    val earWaxScreen = EarWaxScreens.earwaxScreen()
    val earWaxAction = FcgAction.NavigateAction(targetScreen = earWaxScreen)

    // List order is display order: battery first, then earpiece wax, then ear wax.
    val troubleshootList = LayoutItem.ItemList(items = listOf(
            LayoutItem.ListItem(item = battery, action = batteryAction),
            LayoutItem.ListItem(item = earpieceWax, action = earpieceWaxAction),
            LayoutItem.ListItem(item = earWax, action = earWaxAction)
    ))

    return listOf(
            LayoutItem.TextItem(title),
            troubleshootList
    )
}

/*
 * Builds the troubleshooting page for an own voice that sounds too sharp. It has a problem text, a
 * titled two-step solution, a save-settings note and one preset button, followed by the provider's
 * items.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

fun createSharpOwnVoiceScreen(sslSectionFactory: ItemsProvider) = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.OWN_VOICE_TOO_SHARP,
        screenItems = createSections() + sslSectionFactory.items)

/**
 * Same layout as the boomy screen, differing only in strings, the preset label and the values
 * intArrayOf(0, 0, -2) handed to ApplyFinetuningAction.
 */
private fun createSections(): List<LayoutItem> = listOf(
        LayoutItem.TextItem(ItemFactory.problem(R.string.troubleshooting_problem_voice_sharp)),
        LayoutItem.TextItem(ItemFactory.title(R.string.troubleshooting_solution_less_treble_title)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_less_treble1)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_less_treble2)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_save_settings)),
        LayoutItem.ButtonItem(ItemFactory.preset(R.string.equalizer_preset3), FcgAction.ApplyFinetuningAction(intArrayOf(0, 0, -2))))

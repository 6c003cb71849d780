/*
 * Builds the troubleshooting page for muffled, unclear voices. It has a problem text, a titled
 * two-step solution, a save-settings note and a preset button, then a second titled solution on
 * directional focus. The provider's items are appended last.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

fun createMuffledVoiceScreen(sslSectionFactory: ItemsProvider) = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.VOICE_UNCLEAR_MUFFLED,
        screenItems = createSections() + sslSectionFactory.items)

/**
 * This is the only screen here with two solution sections. The directional focus section follows
 * the preset button, so an item added at the end lands after it, not beside the first solution.
 * The button passes intArrayOf(0, 3, 3) unchanged.
 */
private fun createSections(): List<LayoutItem> = listOf(
        LayoutItem.TextItem(ItemFactory.problem(R.string.troubleshooting_problem_voice_muffled)),
        LayoutItem.TextItem(ItemFactory.title(R.string.troubleshooting_solution_more_middle_treble_title)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_more_middle_treble1)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_more_middle_treble2)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_save_settings)),
        LayoutItem.ButtonItem(ItemFactory.preset(R.string.equalizer_preset2), FcgAction.ApplyFinetuningAction(intArrayOf(0, 3, 3))),
        LayoutItem.TextItem(ItemFactory.title(R.string.troubleshooting_solution_directional_focus_title)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_directional_focus)))

/*
 * Builds the troubleshooting page for voices that sound too soft. It has a problem text, a titled
 * two-step solution, a save-settings note and a preset button, with the provider's items added
 * after them.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

/**
 * Each call builds a new FcgScreen and reads sslSectionFactory.items at that moment, so the
 * appended items reflect the provider when the screen is created.
 */
fun createSoftVoiceScreen(sslSectionFactory: ItemsProvider) = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.VOICES_TOO_SOFT,
        screenItems = createSections() + sslSectionFactory.items)

/**
 * The preset button sends intArrayOf(0, 3, 0), and a new array is allocated on every call.
 */
private fun createSections(): List<LayoutItem> = listOf(
        LayoutItem.TextItem(ItemFactory.problem(R.string.troubleshooting_problem_voice_soft)),
        LayoutItem.TextItem(ItemFactory.title(R.string.troubleshooting_solution_more_middle_title)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_more_middle1)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_more_middle2)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_save_settings)),
        LayoutItem.ButtonItem(ItemFactory.preset(R.string.equalizer_preset1), FcgAction.ApplyFinetuningAction(intArrayOf(0, 3, 0))))

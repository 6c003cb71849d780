/*
 * Builds the "voices too loud" screen: fixed advice text and a preset button, followed by items
 * from the injected ItemsProvider.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgAction
import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

object VoicesTooLoudScreen {

    /**
     * The fixed items always come first and the provider's items follow. getItems is called on
     * every createScreen, so the appended section is never reused from an earlier call.
     */
    fun createScreen(sslSectionFactory: ItemsProvider) = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.VOICES_TOO_LOUD,
        screenItems = buildSections() + sslSectionFactory.getItems())

    /**
     * There are three solution lines, and the last one is about saving settings. After them, the
     * button passes the array 0, -2, 0 unchanged to ApplyFinetuningAction when pressed.
     */
    private fun buildSections() = listOf<LayoutItem>(
        LayoutItem.TextItem(ItemFactory.textAttributes(R.string.troubleshooting_problem_voice_loud)),
        LayoutItem.TextItem(ItemFactory.titleAttributes(R.string.troubleshooting_solution_less_middle_title)),
        LayoutItem.TextItem(ItemFactory.listItemAttributes(R.string.troubleshooting_solution_less_middle1)),
        LayoutItem.TextItem(ItemFactory.listItemAttributes(R.string.troubleshooting_solution_less_middle2)),
        LayoutItem.TextItem(ItemFactory.listItemAttributes(R.string.troubleshooting_solution_save_settings)),
        LayoutItem.ButtonItem(ItemFactory.buttonAttributes(R.string.equalizer_preset5),
            FcgAction.ApplyFinetuningAction(intArrayOf(0, -2, 0)))
    )
}

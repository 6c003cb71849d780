/*
 * Builds the troubleshooting page for an own voice that sounds stuffed up or closed. It holds a
 * problem text and one titled solution, with the provider's items appended after them.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens

import com.dornevia.android.pa.layoutengine.models.FcgScreen
import com.dornevia.android.pa.layoutengine.models.LayoutItem
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory
import com.dornevia.pa.R

fun createClosedOwnVoiceScreen(sslSectionFactory: ItemsProvider) = FcgScreen(
        title = R.string.troubleshooting_general,
        pageId = TroubleshootingTopic.OWN_VOICE_STUFFED_UP_OR_CLOSED,
        screenItems = createSections() + sslSectionFactory.items)

/**
 * Holds only text items and no preset button, which is why it is typed List<LayoutItem.TextItem>
 * rather than List<LayoutItem> like the sibling screens.
 */
private fun createSections(): List<LayoutItem.TextItem> = listOf(
        LayoutItem.TextItem(ItemFactory.problem(R.string.troubleshooting_problem_own_voice_closed)),
        LayoutItem.TextItem(ItemFactory.title(R.string.troubleshooting_solution_more_gain_title)),
        LayoutItem.TextItem(ItemFactory.text(R.string.troubleshooting_solution_more_gain)))

/*
 * Builds the screen for a start-up delay that is too short, pairing that topic with a four-item
 * list.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StartupDelayScreens
{
    /**
     * Creates new screen for start-up delay too short.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen startupDelayScreen()
    {
        // Each call rebuilds the list, so returned screens share no list instance.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.START_UP_DELAY_TOO_SHORT, startupDelayItems());
    }

    /**
     * Order: the suggestion, the startup_delay1 text, the whistling startup text, then
     * startup_delay2; the whistling text sits between the two delay texts rather than after them,
     * so take care where new items are placed.
     */
    private static final List<LayoutItem> startupDelayItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_startup_delay)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_startup_delay1)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_whistling_text_startup)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_startup_delay2))
        );
    }
}

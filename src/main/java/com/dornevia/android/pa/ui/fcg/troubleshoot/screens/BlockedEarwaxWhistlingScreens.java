/*
 * Builds the screen for an ear blocked by earwax that causes whistling, pairing that topic with a
 * three-item list.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlockedEarwaxWhistlingScreens
{

    /**
     * Creates new screen for ear blocked by earwax causing whistling.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen blockedEarwaxWhistlingScreen()
    {
        // The item list is rebuilt for each screen, so no two returned screens share a list
        // instance.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EAR_BLOCKED_BY_EARWAX_WHISTLING, blockedEarwaxWhistlingItems());
    }

    /**
     * Starts with the same ear_wax suggestion as EarWaxScreens and ends with the same
     * contact_doctor text, with the whistling text inserted between them; the two files differ
     * only in this middle item and the topic.
     */
    private static final List<LayoutItem> blockedEarwaxWhistlingItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_ear_wax)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_whistling_text_earwax)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_contact_doctor))
        );
    }

}

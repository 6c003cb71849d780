/*
 * Builds the whistling variant of the earpiece-size screen, reusing the EARPIECE_TOO_SMALL_OR_BIG
 * topic with a three-item list.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EarpieceSizeWhistlingScreens
{

    /**
     * Creates new screen for earpiece too small or big.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen earpieceSizeWhistlingScreen()
    {
        // The topic matches EarpieceSizeScreens, so anything keyed on the topic alone cannot tell
        // the two screens apart; only their item lists differ.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARPIECE_TOO_SMALL_OR_BIG, earpieceSizeWhistlingItems());
    }

    /**
     * Order: suggestion, whistling text, solution text; the outer two are the same ids
     * EarpieceSizeScreens uses, giving three items here against two there.
     */
    private static final List<LayoutItem> earpieceSizeWhistlingItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_earpiece_size)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_whistling_text_earpiece_size)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_earpiece_size))
        );
    }
}

/*
 * Builds the screen for an earpiece that is too small or too big, pairing that topic with a
 * suggestion and one solution text.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EarpieceSizeScreens
{

    /**
     * Creates new screen for earpiece too small or big.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen earpieceSizeScreen()
    {
        // PlacementStepsScreen calls this to build the target of one of its navigation actions, so
        // each steps screen carries its own instance of this screen.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARPIECE_TOO_SMALL_OR_BIG, earpieceSizeItems());
    }

    /**
     * The same two ids open and close the list in EarpieceSizeWhistlingScreens, which adds a
     * whistling text between them.
     */
    private static final List<LayoutItem> earpieceSizeItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_earpiece_size)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_earpiece_size))
        );
    }
}

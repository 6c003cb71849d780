/*
 * Builds the screen for an earpiece blocked by earwax: earpieceWaxScreen pairs that topic with the
 * two items from earpieceWaxItems.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EarpieceWaxScreens
{

    /**
     * Suggestion first, then the clean_earpiece text; unlike the ear-wax screens, this list has no
     * contact_doctor item.
     */
    private static final List<LayoutItem> earpieceWaxItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_earpiece_wax)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_clean_earpiece))
        );
    }

    /**
     * Uses EARPIECE_BLOCKED_EARWAX, not the EAR_BLOCKED_EARWAX topic of EarWaxScreens; each call
     * builds a new screen.
     */
    public static final FcgScreen earpieceWaxScreen()
    {
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARPIECE_BLOCKED_EARWAX, earpieceWaxItems());
    }

}

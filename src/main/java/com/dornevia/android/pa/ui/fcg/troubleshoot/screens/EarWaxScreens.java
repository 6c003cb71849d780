/*
 * Builds the screen for an ear blocked by earwax: earwaxScreen pairs that topic with the two-item
 * list from earwaxItems.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EarWaxScreens
{

    /**
     * Suggestion, then the contact_doctor text; BlockedEarwaxWhistlingScreens repeats both ids
     * around its whistling text, so a wording change may belong in both files.
     */
    private static final List<LayoutItem> earwaxItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_ear_wax)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_contact_doctor))
        );
    }

    /**
     * A fresh screen and a fresh list come from every call.
     */
    public static final FcgScreen earwaxScreen()
    {
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EAR_BLOCKED_EARWAX, earwaxItems());
    }

}

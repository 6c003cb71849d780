/*
 * Builds the troubleshooting screen for an allergic reaction or irritation from the earpiece:
 * allergyScreen pairs that topic with the two-item list from allergyItems.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AllergyScreens
{

    /**
     * The list keeps its order: the earpiece_allergy suggestion first, then the contact_doctor2
     * text.
     */
    private static final List<LayoutItem> allergyItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_earpiece_allergy)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_contact_doctor2))
        );
    }

    /**
     * Builds a new screen on every call, because allergyItems is called again each time.
     */
    public static final FcgScreen allergyScreen()
    {
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARPIECE_ALLERGIC_REACTION_IRRITATION, allergyItems());
    }

}

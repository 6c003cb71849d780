/*
 * Builds the irritation/pain troubleshooting screen: a styled header followed by one list of three
 * tappable suggestions. Each suggestion wraps a NavigateAction to a follow-up screen for earpiece
 * placement, earpiece size or allergy.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.layoutengine.models.ViewAttributes;
import com.dornevia.android.pa.layoutengine.models.FcgAction.NavigateAction;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Irritation troubleshooting.
 */
public final class IrritationTroubleshoot {
    /**
     * PhysicalFitTroubleshoot calls this to build its irritation entry, so this whole tree is
     * built there as well.
     */
    public static final FcgScreen createScreen() {
        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.HA_CAUSES_IRRITATION_PAIN, createSuggestions());
    }

    public static final List<LayoutItem> createSuggestions() {
        // The header builds ViewAttributes directly with style H3 and color fg_1 instead of using
        // an ItemFactory helper. Each target screen is created here, while the list is being
        // built, not when an item is tapped, so every call to createScreen also builds all three
        // follow-up screens.
        return CollectionsKt.listOf(new LayoutItem[]{new LayoutItem.TextItem(new ViewAttributes(R.string.troubleshooting_problem_irritation, R.style.H3, 0, 0, R.color.fg_1)),
        new LayoutItem.ItemList(CollectionsKt.listOf(new LayoutItem.ListItem2[]{new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_earpiece_placement), new NavigateAction(PlacementScreens.placementScreen())), new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_earpiece_size), new NavigateAction(EarpieceSizeScreens.earpieceSizeScreen())), new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_earpiece_allergy), new NavigateAction(AllergyScreens.allergyScreen()))}))});
    }
}

/*
 * Builds the physical-fit screen: an H3 header and a list of two navigation items. One leads to
 * the placement steps and the other to the full irritation screen from IrritationTroubleshoot.
 * Because targets are built eagerly, each createScreen call also builds the irritation screen and
 * its three follow-up screens.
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
 * Physical fit troubleshooting.
 */
public final class PhysicalFitTroubleshoot {
    public static final FcgScreen createScreen() {
        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.PHYSICAL_FIT, createSuggestions());
    }

    public static final List<LayoutItem> createSuggestions() {
        // The irritation entry's label is the same problem string that IrritationTroubleshoot uses
        // as its header, so both read alike.
        List<LayoutItem> suggestions = CollectionsKt.listOf(
                new LayoutItem.TextItem(new ViewAttributes(R.string.troubleshooting_topic_fit, R.style.H3, 0, 0, R.color.fg_1)), new LayoutItem.ItemList(CollectionsKt.listOf( new LayoutItem.ListItem2[]{new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_problem_place_HA), new NavigateAction(PlacementStepsScreen.placementStepsScreen())), new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_problem_irritation), new NavigateAction(IrritationTroubleshoot.createScreen()))})));
        return suggestions;
    }
}

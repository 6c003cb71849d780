/*
 * Builds the whistling screen: an H3 header and one list of six navigation items covering earpiece
 * placement, earpiece size, ear wax, a broken part, startup delay and phone calls. Each item is
 * built into a local first and the locals are assembled at the end, so only the array in the final
 * statement decides the list order. Two targets come from sibling classes in this package,
 * BrokenPartTroubleshoot and PhoneHeldTroubleshoot, and all six target screens are constructed on
 * every call.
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
 * Whistling troubleshooting.
 */
public final class WhistlingTroubleshoot {

    public static final FcgScreen createScreen() {
        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.HA_WHISTLING, createSuggestions());
    }

    private static final List<LayoutItem> createSuggestions() {
        // The header builds ViewAttributes directly, as the irritation and physical-fit headers
        // do, rather than through ItemFactory.
        LayoutItem.TextItem header = new LayoutItem.TextItem(new ViewAttributes(R.string.troubleshooting_problem_whistling, R.style.H3, 0, 0, R.color.fg_1));
        LayoutItem.ListItem2 placementItem;
        // Links to the whistling-specific placement screen, not the one the irritation list uses,
        // although both items share the same label string.
        placementItem = new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_earpiece_placement), new NavigateAction(PlacementWhistlingScreens.placementWhistlingScreen()));
        LayoutItem.ListItem2 sizeItem;
        sizeItem = new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_earpiece_size), new NavigateAction(EarpieceSizeWhistlingScreens.earpieceSizeWhistlingScreen()));
        LayoutItem.ListItem2 earWaxItem;
        earWaxItem = new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_ear_wax), new NavigateAction(BlockedEarwaxWhistlingScreens.blockedEarwaxWhistlingScreen()));
        LayoutItem.ListItem2 brokenPartItem;
        // The label string matches the heading that BrokenPartTroubleshoot shows on the target
        // screen.
        brokenPartItem = new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_HA_part_broken), new NavigateAction(BrokenPartTroubleshoot.createScreen()));
        LayoutItem.ListItem2 startupDelayItem;

        startupDelayItem = new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_startup_delay), new NavigateAction(StartupDelayScreens.startupDelayScreen()));
        LayoutItem.ListItem2 phoneCallsItem;
        // The label string matches the heading that PhoneHeldTroubleshoot shows on the target
        // screen.
        phoneCallsItem = new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_phone_calls), new NavigateAction(PhoneHeldTroubleshoot.createScreen()));
        // Leaving a local out of this array drops that item from the screen, even though its
        // target screen was still built above.
        return CollectionsKt.listOf(new LayoutItem[] {header, new LayoutItem.ItemList(CollectionsKt.listOf(new LayoutItem.ListItem2[] {placementItem, sizeItem, earWaxItem, brokenPartItem, startupDelayItem, phoneCallsItem}))});
    }
}

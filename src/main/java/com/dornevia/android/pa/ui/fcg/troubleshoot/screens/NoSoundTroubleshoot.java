/*
 * Builds the no-sound screen: a heading and a list of three navigation items for earpiece wax, ear
 * wax and the wire or tube check. The two boolean flags pass straight through createScreen into
 * createSuggestions. There they pick the third item's label and are forwarded to
 * WireScreens.wireScreen.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.layoutengine.models.FcgAction.NavigateAction;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * No sound troubleshooting.
 */
public final class NoSoundTroubleshoot {

    public static final FcgScreen createScreen(boolean isTubeTw, boolean isReciverTw) {
        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.NO_SOUND_HA, createSuggestions(isTubeTw, isReciverTw));
    }

    private static final List<LayoutItem> createSuggestions(boolean isTubeTw, boolean isReciverTw) {
        // The third label uses the earwire string only when both flags are false. For example,
        // isTubeTw=false and isReciverTw=true selects the tube string. WireScreens.wireScreen
        // always receives both flags unchanged, and every target screen is built right here, when
        // the list is built.
        return CollectionsKt.listOf(new LayoutItem[]{
                new LayoutItem.TextItem(ItemFactory.createHeadingAttributes(R.string.troubleshooting_problem_no_sound)),
                new LayoutItem.ItemList(CollectionsKt.listOf(new LayoutItem.ListItem2[]{new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_earpiece_wax), new NavigateAction(EarpieceWaxScreens.earpieceWaxScreen())), new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(R.string.troubleshooting_suggestion_ear_wax), new NavigateAction(EarWaxScreens.earwaxScreen())), new LayoutItem.ListItem2(ItemFactory.createBodyAttributes(!isTubeTw && !isReciverTw ? R.string.troubleshooting_suggestion_earwire : R.string.troubleshooting_suggestion_tube), new NavigateAction(WireScreens.wireScreen(isTubeTw, isReciverTw)))}))}
        );
    }
}

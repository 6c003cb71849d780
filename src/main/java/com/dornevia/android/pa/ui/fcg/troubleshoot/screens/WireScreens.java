/*
 * Builds the screen for an earwire that is not attached, replacing both of its items with tube
 * versions when either flag is true.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WireScreens
{

    /**
     * Creates new screen for earwire not attached.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen wireScreen(boolean wifiUnsupported, boolean connecting)
    {
        // The topic stays EARWIRE_NOT_ATTACHED even when the tube texts are chosen.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARWIRE_NOT_ATTACHED, wireItems(wifiUnsupported, connecting));
    }

    /**
     * The same flag test is made once for each item, so both items always switch together and the
     * list always has two items. Example: wifiUnsupported true and connecting false gives
     * suggestion_tube and solution_tube.
     */
    private static final List<LayoutItem> wireItems(boolean wifiUnsupported, boolean connecting)
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(wifiUnsupported || connecting
                                ? R.string.troubleshooting_suggestion_tube : R.string.troubleshooting_suggestion_earwire)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(wifiUnsupported || connecting
                                ? R.string.troubleshooting_solution_tube : R.string.troubleshooting_solution_earwire))
        );
    }

}

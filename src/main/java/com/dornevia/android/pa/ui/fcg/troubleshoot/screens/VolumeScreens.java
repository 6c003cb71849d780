/*
 * Builds the screen for volume turned down, choosing between two item lists based on the two flags
 * passed in. Both lists share their first four items and differ only in the button instructions
 * that follow.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VolumeScreens
{

    /**
     * Creates new screen for volume turned down.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen volumeScreen(boolean wifiUnsupported, boolean connecting)
    {
        // The || binds tighter than ?:, so the shorter list is chosen when either flag is true.
        // Example: wifiUnsupported false and connecting true gives the six-item consinbat list;
        // both false gives the eight-item list.
        return new FcgScreen(R.string.troubleshooting_general,
            TroubleshootingTopic.VOLUME_TURNED_DOWN, wifiUnsupported || connecting ? volumeConsinbatItems() : volumeItems());
    }

    /**
     * Returns List<LayoutItem.TextItem>, as volumeConsinbatItems does, so the conditional in
     * volumeScreen has one element type; this list ends with the button title and three button
     * texts.
     */
    private static final List<LayoutItem.TextItem> volumeItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_low_volume)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_low_volume)),
                new LayoutItem.TextItem(
                        ItemFactory.createTitle(R.string.instruction_adjust_volume_app_title)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.instruction_adjust_volume_app_text)),
                new LayoutItem.TextItem(
                        ItemFactory.createTitle(R.string.instruction_adjust_volume_button_title)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.instruction_adjust_volume_button_text1)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.instruction_adjust_volume_button_text2)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.instruction_adjust_volume_button_text3))
        );
    }

    /**
     * Same first four items as volumeItems, then one consinbat button title and one consinbat
     * text, six items in all; a change to the shared wording must be made in both builders.
     */
    private static final List<LayoutItem.TextItem> volumeConsinbatItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_low_volume)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_low_volume)),
                new LayoutItem.TextItem(
                        ItemFactory.createTitle(R.string.instruction_adjust_volume_app_title)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.instruction_adjust_volume_app_text)),
                new LayoutItem.TextItem(
                        ItemFactory.createTitle(R.string.instruction_adjust_volume_button_consinbat_title)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.instruction_adjust_volume_button_consinbat_text))
        );
    }
}

/*
 * Builds the whistling variant of the incorrect-placement screen: four items under the same
 * EARPIECE_NOT_CORRECTLY_PLACED topic as PlacementScreens.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.android.pa.ui.videoguide.VideoPreview;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlacementWhistlingScreens
{

    /**
     * Creates new screen for earpiece not correctly placed.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen placementWhistlingScreen()
    {
        // Because this screen shares its topic with PlacementScreens, only the item list separates
        // the two; this one is not among the targets PlacementStepsScreen builds.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARPIECE_NOT_CORRECTLY_PLACED, placementWhistlingItems());
    }

    /**
     * Same items as PlacementScreens with the whistling text inserted second: suggestion,
     * whistling text, place_HA_correctly text, then the video preview, which createVideoPreview
     * returns ready to add, with no TextItem wrapper.
     */
    private static final List<LayoutItem> placementWhistlingItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_earpiece_placement)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_whistling_text_earpiece_placement)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_place_HA_correctly)),
                ItemFactory.createVideoPreview(new VideoPreview(R.raw.video_guide_hearing_aid_placement_title2,
                        R.string.video_guide_hearing_aid_placement_title2))
        );
    }

}

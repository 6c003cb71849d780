/*
 * Builds the screen for an earpiece that is not placed correctly: a suggestion, a solution text
 * and a video preview.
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

public final class PlacementScreens
{

    /**
     * Creates new screen for earpiece not correctly placed.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen placementScreen()
    {
        // PlacementStepsScreen calls this to build one of its navigation targets;
        // PlacementWhistlingScreens shares the same topic with a longer list.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.EARPIECE_NOT_CORRECTLY_PLACED, placementItems());
    }

    /**
     * Unlike the text entries, the video preview is added exactly as createVideoPreview returns
     * it, with no TextItem wrapper; its VideoPreview takes a raw id and a string id of the same
     * name.
     */
    private static final List<LayoutItem> placementItems()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        ItemFactory.createSuggestion(R.string.troubleshooting_suggestion_earpiece_placement)),
                new LayoutItem.TextItem(
                        ItemFactory.createText(R.string.troubleshooting_solution_place_HA_correctly)),
                ItemFactory.createVideoPreview(new VideoPreview(R.raw.video_guide_hearing_aid_placement_title2,
                        R.string.video_guide_hearing_aid_placement_title2))
        );
    }

}

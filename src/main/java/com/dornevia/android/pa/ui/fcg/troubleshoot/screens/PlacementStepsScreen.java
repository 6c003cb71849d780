/*
 * Builds the screen for being unable to place the hearing aid correctly: a header text followed by
 * a list of two choices, each of which navigates to a more specific troubleshooting screen.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgAction;
import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.layoutengine.models.ViewAttributes;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlacementStepsScreen
{

    /**
     * Creates new screen for being unable to place the hearing aid correctly.
     *
     * @return Returns generated Fcg screen.
     */
    public static final FcgScreen placementStepsScreen()
    {
        // Building this screen also builds both target screens, because placementSteps constructs
        // them eagerly inside the navigation actions.
        return new FcgScreen(R.string.troubleshooting_general,
                TroubleshootingTopic.UNABLE_TO_PLACE_HA_CORRECTLY, placementSteps());
    }

    /**
     * Public, unlike the item builders in the other screen classes, so this list can be used
     * outside placementStepsScreen.
     */
    public static final List<LayoutItem> placementSteps()
    {
        return CollectionsKt.listOf(
                new LayoutItem.TextItem(
                        new ViewAttributes(R.string.troubleshooting_problem_place_HA, R.style.H3, 0, 0, R.color.fg_1)),
                new LayoutItem.ItemList(
                        CollectionsKt.listOf(
                                new LayoutItem.ListItem2(
                                        ItemFactory.createSuggestionWithDefault(R.string.troubleshooting_suggestion_earpiece_placement),
                                        new FcgAction.NavigateAction(PlacementScreens.placementScreen())
                                ),
                                new LayoutItem.ListItem2(
                                        ItemFactory.createSuggestionWithDefault(R.string.troubleshooting_suggestion_earpiece_size),
                                        new FcgAction.NavigateAction(EarpieceSizeScreens.earpieceSizeScreen())
                                )
                        )
                )
        );
    }

}

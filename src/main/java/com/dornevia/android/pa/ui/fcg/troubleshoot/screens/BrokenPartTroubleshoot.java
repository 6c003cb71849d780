/*
 * Builds a fixed, text-only screen for the broken-part topic. createScreen pairs the general
 * troubleshooting title and the PART_OF_HA_BROKEN topic with the four items from
 * createSuggestions. No item carries a navigation action, and the method takes no inputs, so every
 * call yields the same content.
 */
package com.dornevia.android.pa.ui.fcg.troubleshoot.screens;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.LayoutItem;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.troubleshoot.ItemFactory;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Broken part troubleshooting.
 */
public final class BrokenPartTroubleshoot {
    public static final FcgScreen createScreen() {
        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.PART_OF_HA_BROKEN, createSuggestions());
    }

    /**
     * Order is display order: a heading and body for the broken part, then a title and body that
     * reuse the whistling solution strings.
     */
    private static final List<LayoutItem> createSuggestions() {
        return CollectionsKt.listOf( new LayoutItem[]{new LayoutItem.TextItem(ItemFactory.createHeadingAttributes(R.string.troubleshooting_suggestion_HA_part_broken)), new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.troubleshooting_solution_HA_broken)),new LayoutItem.TextItem(ItemFactory.createTitleAttributes(R.string.troubleshooting_solution_whistling_title)), new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.troubleshooting_solution_whistling_text_general))});
    }
}

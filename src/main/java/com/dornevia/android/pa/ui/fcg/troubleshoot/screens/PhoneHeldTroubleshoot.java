/*
 * Builds a text-only screen for the phone-held-incorrectly topic: a heading and two body
 * paragraphs, with no navigation actions. WhistlingTroubleshoot builds this screen for its
 * phone-calls entry.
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
 * Phone held incorrectly troubleshoot
 */
public final class PhoneHeldTroubleshoot {

    public static final FcgScreen createScreen() {
        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.PHONE_HELD_INCORRECTLY, createSuggestions());
    }

    private static final List<LayoutItem> createSuggestions() {
        // The first body reuses the whistling phone text resource, so changing that string also
        // changes it wherever else it is shown.
        return CollectionsKt.listOf(new LayoutItem[] {
        new LayoutItem.TextItem(ItemFactory.createHeadingAttributes(R.string.troubleshooting_suggestion_phone_calls)),
        new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.troubleshooting_solution_whistling_text_phone)),
        new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.troubleshooting_solution_phone))});
    }
}

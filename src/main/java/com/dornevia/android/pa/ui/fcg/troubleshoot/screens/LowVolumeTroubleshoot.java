/*
 * Builds the low-volume screen, choosing between two lists of text items from the two boolean
 * flags passed to createScreen. Both lists share the same first four items: the more-gain heading
 * and body, then the app volume title and text. They differ only in the button-volume instructions
 * that follow. No item navigates anywhere.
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
 * Low volume troubleshooting
 */
public final class LowVolumeTroubleshoot {

    public static final FcgScreen createScreen(boolean isTubeTw, boolean isReciverTw) {
        // Full advice applies only when neither flag is set, and any true flag switches to the
        // basic list. For example, (false, false) gives full advice, while (true, false) or
        // (false, true) gives basic.
        boolean useFullAdvice = !isTubeTw && !isReciverTw;

        List<LayoutItem.TextItem> suggestions;
        if(useFullAdvice) {
            suggestions = createFullAdvice();
        } else {
            suggestions = createBasicAdvice();
        }

        return new FcgScreen(R.string.troubleshooting_general, TroubleshootingTopic.HA_VOLUME_TOO_LOW, suggestions);
    }

    /**
     * Eight items: the shared four, then a button-volume title and three separate body texts.
     */
    private static final List<LayoutItem.TextItem> createFullAdvice() {
        return CollectionsKt.listOf(                new LayoutItem.TextItem(ItemFactory.createHeadingAttributes(R.string.troubleshooting_suggestion_more_gain)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.troubleshooting_solution_more_gain)),
                new LayoutItem.TextItem(ItemFactory.createTitleAttributes(R.string.instruction_adjust_volume_app_title)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.instruction_adjust_volume_app_text)),
                new LayoutItem.TextItem(ItemFactory.createTitleAttributes(R.string.instruction_adjust_volume_button_title)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.instruction_adjust_volume_button_text1)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.instruction_adjust_volume_button_text2)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.instruction_adjust_volume_button_text3)));
    }

    /**
     * Six items: the shared four, then the consinbat button title and a single body text. Edits to
     * the shared four must be repeated in createFullAdvice to keep both paths alike.
     */
    private static final List<LayoutItem.TextItem> createBasicAdvice() {
        return CollectionsKt.listOf( new LayoutItem.TextItem(ItemFactory.createHeadingAttributes(R.string.troubleshooting_suggestion_more_gain)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.troubleshooting_solution_more_gain)),
                new LayoutItem.TextItem(ItemFactory.createTitleAttributes(R.string.instruction_adjust_volume_app_title)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.instruction_adjust_volume_app_text)),
                new LayoutItem.TextItem(ItemFactory.createTitleAttributes(R.string.instruction_adjust_volume_button_consinbat_title)),
                new LayoutItem.TextItem(ItemFactory.createBodyAttributes(R.string.instruction_adjust_volume_button_consinbat_text)));
    }
}

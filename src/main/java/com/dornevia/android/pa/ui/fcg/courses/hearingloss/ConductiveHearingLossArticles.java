/*
 * Builds the screen list for the conductive hearing-loss article with a new FcgScreensBuilder, so
 * no state is shared between calls. The steps run in order: set the title and page id, call
 * setIcons, add the text sections, then build.
 */
package com.dornevia.android.pa.ui.fcg.courses.hearingloss;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class ConductiveHearingLossArticles {

    public static final List<FcgScreen> createScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();

        builder.setTitle(R.string.courses_article_conductive_HL_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_CONDUCTIVE_HEARING_LOSS);

        // The title resource is passed again here together with text0 and the illustration
        // drawable; only texts 1 and 2 become subtitle and text sections.
        builder.setIcons(R.string.courses_article_conductive_HL_title, R.string.courses_article_conductive_HL_text0, R.drawable.ic_articles_types_of_hearing_loss_conductive_hearing_loss);
        builder.addTextSection(R.string.courses_article_conductive_HL_subtitle1, R.string.courses_article_conductive_HL_text1);
        builder.addTextSection(R.string.courses_article_conductive_HL_subtitle2, R.string.courses_article_conductive_HL_text2);

        return builder.build();
    }
}

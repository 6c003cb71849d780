/*
 * Builds the screen list for the discrimination-loss article on a new FcgScreensBuilder for each
 * call. It sets the title and a TroubleshootingTopic page id, then setIcons, then three numbered
 * text sections, and returns the builder's result.
 */
package com.dornevia.android.pa.ui.fcg.courses.hearingloss;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class DiscriminationLossArticles {

    public static final List<FcgScreen> createScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();

        builder.setTitle(R.string.courses_article_discrimination_loss_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_DISCRIMINATION_LOSS);

        builder.setIcons(R.string.courses_article_discrimination_loss_title, R.string.courses_article_discrimination_loss_text0, R.drawable.ic_articles_types_of_hearing_loss_discrimination_loss);
        // Sections are added in numbered order, pairing subtitle1 with text1 through subtitle3
        // with text3; text0 is used by setIcons, not by a section.
        builder.addTextSection(R.string.courses_article_discrimination_loss_subtitle1, R.string.courses_article_discrimination_loss_text1);
        builder.addTextSection(R.string.courses_article_discrimination_loss_subtitle2, R.string.courses_article_discrimination_loss_text2);
        builder.addTextSection(R.string.courses_article_discrimination_loss_subtitle3, R.string.courses_article_discrimination_loss_text3);

        return builder.build();
    }
}

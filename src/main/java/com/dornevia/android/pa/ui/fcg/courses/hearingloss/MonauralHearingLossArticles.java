/*
 * Builds the screen list for the monaural hearing-loss article on a new FcgScreensBuilder for each
 * call. It sets the title and page id, then setIcons, then three numbered text sections, and
 * returns the builder's result.
 */
package com.dornevia.android.pa.ui.fcg.courses.hearingloss;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class MonauralHearingLossArticles {

    public static final List<FcgScreen> createScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();

        builder.setTitle(R.string.courses_article_monaural_HL_title);
        // This page id constant is ARTICLE_HEARING_LOSS_IN_ONE_EAR, whose name differs from the
        // monaural resource names, so search for that constant when looking up this article.
        builder.setPageId(TroubleshootingTopic.ARTICLE_HEARING_LOSS_IN_ONE_EAR);

        builder.setIcons(R.string.courses_article_monaural_HL_title, R.string.courses_article_monaural_HL_text0, R.drawable.ic_articles_types_of_hearing_loss_hearing_loss_in_one_ear);
        builder.addTextSection(R.string.courses_article_monaural_HL_subtitle1, R.string.courses_article_monaural_HL_text1);
        builder.addTextSection(R.string.courses_article_monaural_HL_subtitle2, R.string.courses_article_monaural_HL_text2);
        builder.addTextSection(R.string.courses_article_monaural_HL_subtitle3, R.string.courses_article_monaural_HL_text3);

        return builder.build();
    }
}

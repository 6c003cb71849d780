/*
 * Builds the screen list for one course article by filling a fresh FcgScreensBuilder with a screen
 * title, a page id, an icon header and one body-text section, then returning what build()
 * produces. Each call makes its own builder, so repeated calls share no state.
 */
package com.dornevia.android.pa.ui.fcg.courses.audiogram;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class HearingCurveArticles {
    /**
     * Constructs and returns a hearing curve article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> hearingCurveScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        builder.setTitle(R.string.courses_article_hearing_curve_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_THE_HEARING_CURVE);
        builder.setIcons(R.string.courses_article_hearing_curve_title,
                R.string.courses_article_hearing_curve_text0,
                R.drawable.ic_articles_the_audiogram_the_hearing_curve);
        // The 0 takes the place of a subtitle string resource. Android never assigns 0 as a
        // resource id, so this lone section refers to no subtitle, unlike the numbered subtitle
        // and text pairs in other articles.
        builder.addTextSection(0,
                R.string.courses_article_hearing_curve_text1
        );

        return builder.build();
    }
}

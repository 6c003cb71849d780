/*
 * Builds the screens for the article linking hearing problems to mental decline. A fresh
 * FcgScreensBuilder gets a title, a page id and a header, then four sections, and its build()
 * output is returned. The first section has no subtitle and the other three each pair a subtitle
 * with a text.
 */
package com.dornevia.android.pa.ui.fcg.courses.brainhealth;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class MentalDeclineArticles {
    /**
     * Constructs and returns a mental decline article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> mentalDeclineScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        builder.setTitle(R.string.courses_article_mental_decline_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_HEARING_PROBLEMS_CAN_LEAD_TO_MENTAL_DECLINE);
        builder.setIcons(R.string.courses_article_mental_decline_title,
                R.string.courses_article_mental_decline_text0,
                R.drawable.illustrations_fcg_articles_keeping_your_brain_healthy_hearing_problems_can_lead_to_mental_de);
        // Section 1 passes 0 where a subtitle resource would go, so the article opens with text1
        // alone. No subtitle1 resource is referenced.
        builder.addTextSection(0,
                R.string.courses_article_mental_decline_text1
        );
        // From section 2 on, every section pairs the subtitle and text of the same number, ending
        // at 4.
        builder.addTextSection(
                R.string.courses_article_mental_decline_subtitle2,
                R.string.courses_article_mental_decline_text2
        );
        builder.addTextSection(
                R.string.courses_article_mental_decline_subtitle3,
                R.string.courses_article_mental_decline_text3
        );
        builder.addTextSection(
                R.string.courses_article_mental_decline_subtitle4,
                R.string.courses_article_mental_decline_text4
        );

        return builder.build();
    }
}

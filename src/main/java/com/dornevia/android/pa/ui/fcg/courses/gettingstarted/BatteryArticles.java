/*
 * Creates the screens for the batteries article. It sets a title, a page id and a header on a new
 * FcgScreensBuilder, adds three subtitle and text sections numbered 1 to 3, and returns build().
 * Nothing is kept between calls.
 */
package com.dornevia.android.pa.ui.fcg.courses.gettingstarted;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class BatteryArticles {
    /**
     * Constructs and returns a battery article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> batteryScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        // The screen title comes from a course-list string, while setIcons gets the article's own
        // batteries title. The two are separate resources and can be changed independently.
        builder.setTitle(R.string.course_getting_started_battery);
        builder.setPageId(TroubleshootingTopic.ARTICLE_BATTERIES);
        builder.setIcons(R.string.courses_article_batteries_title,
                R.string.courses_article_batteries_text0,
                R.drawable.ic_illustrations_fcg_articles_getting_started_battery);
        // The text0 intro is used only in the header, so the numbered sections begin at 1.
        builder.addTextSection(
                R.string.courses_article_batteries_subtitle1,
                R.string.courses_article_batteries_text1
        );
        builder.addTextSection(
                R.string.courses_article_batteries_subtitle2,
                R.string.courses_article_batteries_text2
        );
        builder.addTextSection(
                R.string.courses_article_batteries_subtitle3,
                R.string.courses_article_batteries_text3
        );

        return builder.build();
    }
}

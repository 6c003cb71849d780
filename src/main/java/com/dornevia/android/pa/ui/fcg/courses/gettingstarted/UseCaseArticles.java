/*
 * Creates the screens for the article on when to use hearing aids and when not to. A new
 * FcgScreensBuilder gets a title, a page id and a header, then takes all three subtitle and text
 * sections in one listOf batch, and its build() result is returned.
 */
package com.dornevia.android.pa.ui.fcg.courses.gettingstarted;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UseCaseArticles {
    /**
     * Constructs and returns a use case article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> useCaseScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        // The screen title is a course-list string, which is separate from the
        // courses_article_use_cases_title resource shown in the header.
        builder.setTitle(R.string.course_getting_started_use_cases);
        builder.setPageId(TroubleshootingTopic.ARTICLE_WHEN_TO_USE_OR_NOT_HA);
        builder.setIcons(R.string.courses_article_use_cases_title,
                R.string.courses_article_use_cases_text0,
                R.drawable.ic_illustrations_fcg_articles_getting_started_when_to_use_and_not_use_hearing_aids);
        // Each Pair is a subtitle resource followed by its text resource. The list order, 1 to 3,
        // is the order the sections are handed to the builder.
        builder.addTextSections(CollectionsKt.listOf(
                new Pair(R.string.courses_article_use_cases_subtitle1, R.string.courses_article_use_cases_text1),
                new Pair(R.string.courses_article_use_cases_subtitle2, R.string.courses_article_use_cases_text2),
                new Pair(R.string.courses_article_use_cases_subtitle3, R.string.courses_article_use_cases_text3)
        ));

        return builder.build();
    }
}

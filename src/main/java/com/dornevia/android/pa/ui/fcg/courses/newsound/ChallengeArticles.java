/*
 * Builds the screens for the article on challenges with new sound. A fresh FcgScreensBuilder gets
 * a title, a page id and a header with the text0 intro and an illustration, then four subtitle and
 * text sections, and the list from build() is returned.
 */
package com.dornevia.android.pa.ui.fcg.courses.newsound;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class ChallengeArticles {
    /**
     * Constructs and returns a challenge article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> challengeScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        // The course-list string gives the screen title, while setIcons gets
        // courses_article_challenges_title. These are separate resources and do not have to match.
        builder.setTitle(R.string.course_new_sound_challenges);
        builder.setPageId(TroubleshootingTopic.ARTICLE_CHALLENGES);
        builder.setIcons(R.string.courses_article_challenges_title,
                R.string.courses_article_challenges_text0,
                R.drawable.ic_illustrations_fcg_articles_getting_used_to_new_sound_potential_challenges_and_how_to_overcom);
        // The sections are added one call at a time, numbered 1 to 4. Each subtitle is matched
        // with the text of the same number.
        builder.addTextSection(
                R.string.courses_article_challenges_subtitle1,
                R.string.courses_article_challenges_text1
        );
        builder.addTextSection(
                R.string.courses_article_challenges_subtitle2,
                R.string.courses_article_challenges_text2
        );
        builder.addTextSection(
                R.string.courses_article_challenges_subtitle3,
                R.string.courses_article_challenges_text3
        );
        builder.addTextSection(
                R.string.courses_article_challenges_subtitle4,
                R.string.courses_article_challenges_text4
        );

        return builder.build();
    }
}

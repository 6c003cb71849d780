/*
 * Produces the screens for the article on sound that seems different. A new FcgScreensBuilder
 * takes a title, a page id and a header, then five subtitle and text sections in a row, and
 * build() gives the returned list. No state outlives the call, so each invocation starts from an
 * empty builder.
 */
package com.dornevia.android.pa.ui.fcg.courses.newsound;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class DifferentSoundArticles {
    /**
     * Constructs and returns a different sound article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> differentSoundScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        // The screen title uses the course-list string, while the header title below comes from
        // the separate sound_different resource.
        builder.setTitle(R.string.course_new_sound_different_sound);
        builder.setPageId(TroubleshootingTopic.ARTICLE_DIFFERENT_SOUND);
        // The header holds text0 as the intro, which is why the body sections are numbered from 1
        // rather than 0.
        builder.setIcons(R.string.courses_article_sound_different_title,
                R.string.courses_article_sound_different_text0,
                R.drawable.ic_illustrations_fcg_articles_getting_used_to_new_sound_if_the_sound_seems_different);
        // There are five calls, and each matches subtitleN with textN for N from 1 to 5 in
        // ascending order. Adding another section means adding one more call with the next number.
        builder.addTextSection(
                R.string.courses_article_sound_different_subtitle1,
                R.string.courses_article_sound_different_text1
        );
        builder.addTextSection(
                R.string.courses_article_sound_different_subtitle2,
                R.string.courses_article_sound_different_text2
        );
        builder.addTextSection(
                R.string.courses_article_sound_different_subtitle3,
                R.string.courses_article_sound_different_text3
        );
        builder.addTextSection(
                R.string.courses_article_sound_different_subtitle4,
                R.string.courses_article_sound_different_text4
        );
        builder.addTextSection(
                R.string.courses_article_sound_different_subtitle5,
                R.string.courses_article_sound_different_text5
        );

        return builder.build();
    }
}

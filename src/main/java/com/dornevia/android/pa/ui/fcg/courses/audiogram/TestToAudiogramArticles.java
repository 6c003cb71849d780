/*
 * Assembles the screens for the article that follows a hearing test through to the audiogram. A
 * new FcgScreensBuilder gets a title, a page id and a header, then three subtitle and text
 * sections, and its build() result is returned as is.
 */
package com.dornevia.android.pa.ui.fcg.courses.audiogram;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class TestToAudiogramArticles {
    /**
     * Constructs and returns a test to audiogram article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> testToAudiogramScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        builder.setTitle(R.string.courses_article_test_to_audiogram_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_FROM_TEST_TO_AUDIOGRAM);
        // The header pairs the title string with the text0 intro and the article drawable. Because
        // text0 is used only here, the numbered sections start at 1.
        builder.setIcons(R.string.courses_article_test_to_audiogram_title,
                R.string.courses_article_test_to_audiogram_text0,
                R.drawable.ic_articles_the_audiogram_from_test_to_audiogram);
        // The sections are handed over one pair per call, in order 1, 2, 3. Each subtitle resource
        // goes with the text resource of the same number.
        builder.addTextSection(
                R.string.courses_article_test_to_audiogram_subtitle1,
                R.string.courses_article_test_to_audiogram_text1
        );
        builder.addTextSection(
                R.string.courses_article_test_to_audiogram_subtitle2,
                R.string.courses_article_test_to_audiogram_text2
        );
        builder.addTextSection(
                R.string.courses_article_test_to_audiogram_subtitle3,
                R.string.courses_article_test_to_audiogram_text3
        );

        return builder.build();
    }
}

/*
 * Produces the screens for the article on reading an audiogram. It sets the title, page id and
 * header on a fresh FcgScreensBuilder, adds five subtitle and text sections and returns build().
 * Sections 1 and 2 arrive as one batch of kotlin Pair values, and sections 3 to 5 come through
 * single calls, so both ways of adding sections feed the same builder.
 */
package com.dornevia.android.pa.ui.fcg.courses.audiogram;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UnderstandAudiogramArticles {
    /**
     * Constructs and returns an understand audiogram article list of FcgScreens.
     *
     * @return a list of FcgScreens.
     */
    public static final List<FcgScreen> understandAudiogramScreens() {
        FcgScreensBuilder builder = new FcgScreensBuilder();
        builder.setTitle(R.string.courses_article_understand_audiogram_title);
        builder.setPageId(TroubleshootingTopic.ARTICLE_HOW_TO_UNDERSTAND_THE_AUDIOGRAM);
        builder.setIcons(R.string.courses_article_understand_audiogram_title,
                R.string.courses_article_understand_audiogram_text0,
                R.drawable.ic_articles_the_audiogram_how_to_understand_the_audiogram);
        // Each Pair holds a subtitle resource first and its text resource second, the same order
        // that addTextSection takes as two arguments.
        builder.addTextSections(CollectionsKt.listOf(
                new Pair(R.string.courses_article_understand_audiogram_subtitle1, R.string.courses_article_understand_audiogram_text1),
                new Pair(R.string.courses_article_understand_audiogram_subtitle2, R.string.courses_article_understand_audiogram_text2)
        ));
        // The single calls follow the batch, carrying on the numbering at 3 so that the five
        // sections stay in order 1 to 5.
        builder.addTextSection(
                R.string.courses_article_understand_audiogram_subtitle3,
                R.string.courses_article_understand_audiogram_text3
        );
        builder.addTextSection(
                R.string.courses_article_understand_audiogram_subtitle4,
                R.string.courses_article_understand_audiogram_text4
        );
        builder.addTextSection(
                R.string.courses_article_understand_audiogram_subtitle5,
                R.string.courses_article_understand_audiogram_text5
        );

        return builder.build();
    }
}

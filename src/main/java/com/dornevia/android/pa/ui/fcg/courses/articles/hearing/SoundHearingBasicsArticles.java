/*
 * Builds the sound and hearing basics article as a FcgScreen list, using a new FcgScreensBuilder
 * per call so that repeated calls share no builder state.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles.hearing;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class SoundHearingBasicsArticles {

  public static final List<FcgScreen> soundHearingBasicsArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    // The title resource is courses_sound_hearing_basics, without the courses_article prefix used
    // by the other strings in this article.
    builder.setTitle(R.string.courses_sound_hearing_basics);
    builder.setPageId(TroubleshootingTopic.ARTICLE_SOUND_HEARING_BASICS);
    builder.setIcons(R.string.courses_article_sound_hearing_basics_title,
        R.string.courses_article_sound_hearing_basics_text0,
        R.drawable.ic_illustrations_fcg_articles_the_complexity_of_sound_and_hearing_sound_and_hearing);
    // Three subtitle and text sections, numbered 1 to 3, follow the text0 intro from setIcons.
    builder.addTextSection(R.string.courses_article_sound_hearing_basics_subtitle1,
        R.string.courses_article_sound_hearing_basics_text1);
    builder.addTextSection(R.string.courses_article_sound_hearing_basics_subtitle2,
        R.string.courses_article_sound_hearing_basics_text2);
    builder.addTextSection(R.string.courses_article_sound_hearing_basics_subtitle3,
        R.string.courses_article_sound_hearing_basics_text3);

    return builder.build();
  }
}

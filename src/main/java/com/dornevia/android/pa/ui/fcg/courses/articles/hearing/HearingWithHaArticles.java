/*
 * Builds the hearing-with-hearing-aids article as a list of FcgScreen, using a new
 * FcgScreensBuilder on each call.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles.hearing;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class HearingWithHaArticles {

  public static final List<FcgScreen> hearingWithHearingAidsArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    // Unlike the daily-life, leisure and whistling articles, this passes a string resource as the
    // title rather than 0.
    builder.setTitle(R.string.courses_article_hearing_with_HA);
    builder.setPageId(TroubleshootingTopic.ARTICLE_HEARING_WITH_HA);
    builder.setIcons(R.string.courses_article_hearing_with_HA_title,
        R.string.courses_article_hearing_with_HA_text0,
        R.drawable.ic_illustrations_fcg_articles_the_complexity_of_sound_and_hearing_hearing_with_hearing_aids);
    // Three subtitle and text sections follow the text0 intro set by setIcons, in order 1 to 3,
    // and build turns them into the returned list.
    builder.addTextSection(R.string.courses_article_hearing_with_HA_subtitle1,
        R.string.courses_article_hearing_with_HA_text1);
    builder.addTextSection(R.string.courses_article_hearing_with_HA_subtitle2,
        R.string.courses_article_hearing_with_HA_text2);
    builder.addTextSection(R.string.courses_article_hearing_with_HA_subtitle3,
        R.string.courses_article_hearing_with_HA_text3);

    return builder.build();
  }
}

/*
 * Builds the locating-sounds article as a FcgScreen list from a fresh FcgScreensBuilder on every
 * call.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles.hearing;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.android.pa.ui.fcg.courses.articles.FcgScreensBuilder;
import com.dornevia.pa.R;

import java.util.List;

public final class LocatingSoundsArticles {

  public static final List<FcgScreen> locatingSoundsArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    // Passes a title resource, as the other hearing articles do, rather than the 0 used by the
    // daily-life articles.
    builder.setTitle(R.string.courses_article_locating_sounds);
    builder.setPageId(TroubleshootingTopic.ARTICLE_LOCATING_SOUNDS);
    builder.setIcons(R.string.courses_article_locating_sounds_title,
        R.string.courses_article_locating_sounds_text0,
        R.drawable.ic_illustrations_fcg_articles_the_complexity_of_sound_and_hearing_locating_sounds);
    // Two sections follow the text0 intro, subtitle1 then subtitle2.
    builder.addTextSection(R.string.courses_article_locating_sounds_subtitle1,
        R.string.courses_article_locating_sounds_text1);
    builder.addTextSection(R.string.courses_article_locating_sounds_subtitle2,
        R.string.courses_article_locating_sounds_text2);

    return builder.build();
  }

}

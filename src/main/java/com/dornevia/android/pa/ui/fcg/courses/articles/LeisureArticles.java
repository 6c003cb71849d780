/*
 * Defines two leisure-activity articles, travelling and sports, as FcgScreen lists. Each method
 * creates its own FcgScreensBuilder, sets title 0 and a TroubleshootingTopic page id, and calls
 * setIcons with a title, text0 and a drawable. It then adds three subtitle and text sections and
 * returns the result of build.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.pa.R;

import java.util.List;

public final class LeisureArticles {

  /**
   * Sections go to the builder in the order subtitle1 to subtitle3.
   */
  public static final List<FcgScreen> travellingArticle() {

    FcgScreensBuilder builder = new FcgScreensBuilder();
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_LEISURE_ACTIVITIES_TRAVELLING);
    builder.setIcons(R.string.courses_article_travelling_title,
        R.string.courses_article_travelling_text0,
        R.drawable.ic_articles_leisure_activities_travelling);
    builder.addTextSection(R.string.courses_article_travelling_subtitle1,
        R.string.courses_article_travelling_text1);
    builder.addTextSection(R.string.courses_article_travelling_subtitle2,
        R.string.courses_article_travelling_text2);
    builder.addTextSection(R.string.courses_article_travelling_subtitle3,
        R.string.courses_article_travelling_text3);

    return builder.build();
  }

  /**
   * Same shape as travellingArticle, with the sport string resources and
   * ARTICLE_LEISURE_ACTIVITIES_PLAYING_SPORTS as the page id.
   */
  public static final List<FcgScreen> sportsArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_LEISURE_ACTIVITIES_PLAYING_SPORTS);
    builder.setIcons(R.string.courses_article_sport_title,
        R.string.courses_article_sport_text0,
        R.drawable.ic_articles_leisure_activities_playing_sports);
    builder.addTextSection(R.string.courses_article_sport_subtitle1,
        R.string.courses_article_sport_text1);
    builder.addTextSection(R.string.courses_article_sport_subtitle2,
        R.string.courses_article_sport_text2);
    builder.addTextSection(R.string.courses_article_sport_subtitle3,
        R.string.courses_article_sport_text3);

    return builder.build();
  }
}

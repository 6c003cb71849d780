/*
 * Defines three daily-life articles as lists of FcgScreen, each built by a fresh
 * FcgScreensBuilder. Every method follows the same sequence: setTitle with 0, a
 * TroubleshootingTopic page id, and setIcons with a title string, a text0 intro string and a
 * drawable. It then adds one addTextSection per subtitle and text pair and ends with build. The
 * methods share no state, so each call produces its list independently.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.pa.R;

import java.util.List;

public final class DailyLifeArticles {

  /**
   * Adds three subtitle and text sections, numbered 1 to 3, after the text0 intro.
   */
  public static final List<FcgScreen> hearingConversationArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    // These articles pass 0 as the title, whereas the hearing articles pass a string resource
    // here.
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_DAILY_LIFE_CONVERSATION);
    builder.setIcons(R.string.courses_article_conversation_title,
        R.string.courses_article_conversation_text0,
        R.drawable.ic_articles_daily_tips_conversation);
    builder.addTextSection(R.string.courses_article_conversation_subtitle1,
        R.string.courses_article_conversation_text1);
    builder.addTextSection(R.string.courses_article_conversation_subtitle2,
        R.string.courses_article_conversation_text2);
    builder.addTextSection(R.string.courses_article_conversation_subtitle3,
        R.string.courses_article_conversation_text3);

    return builder.build();
  }

  /**
   * Has four sections, the most in this class. Extending an article means adding another
   * addTextSection call before build.
   */
  public static final List<FcgScreen> protectHearingArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_DAILY_LIFE_PROTECT_YOUR_HEARING);
    builder.setIcons(R.string.courses_article_protect_title,
        R.string.courses_article_protect_text0,
        R.drawable.ic_articles_daily_tips_how_to_protect_your_hearing);
    builder.addTextSection(R.string.courses_article_protect_subtitle1,
        R.string.courses_article_protect_text1);
    builder.addTextSection(R.string.courses_article_protect_subtitle2,
        R.string.courses_article_protect_text2);
    builder.addTextSection(R.string.courses_article_protect_subtitle3,
        R.string.courses_article_protect_text3);
    builder.addTextSection(R.string.courses_article_protect_subtitle4,
        R.string.courses_article_protect_text4);

    return builder.build();
  }

  /**
   * Has only two sections, subtitle1 and subtitle2.
   */
  public static final List<FcgScreen> homeTipsArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_DAILY_LIFE_TIPS_FOR_THE_HOME);
    builder.setIcons(R.string.courses_article_home_title,
        R.string.courses_article_home_text0,
        R.drawable.ic_articles_daily_tips_tips_for_the_home);
    builder.addTextSection(R.string.courses_article_home_subtitle1,
        R.string.courses_article_home_text1);
    builder.addTextSection(R.string.courses_article_home_subtitle2,
        R.string.courses_article_home_text2);

    return builder.build();
  }
}

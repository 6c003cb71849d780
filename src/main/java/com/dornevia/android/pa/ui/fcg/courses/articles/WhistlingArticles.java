/*
 * Defines two articles about hearing aid whistling as FcgScreen lists, each built with its own
 * FcgScreensBuilder. Both set title 0, a TroubleshootingTopic page id and setIcons, then add
 * sections and call build. Unlike the other article classes, they pass 0 as a section subtitle.
 * They also use addTextSections with a list of Kotlin Pair values, where each pair holds a
 * subtitle first and a text second, matching the argument order of addTextSection.
 */
package com.dornevia.android.pa.ui.fcg.courses.articles;

import com.dornevia.android.pa.layoutengine.models.FcgScreen;
import com.dornevia.android.pa.layoutengine.models.TroubleshootingTopic;
import com.dornevia.pa.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class WhistlingArticles {

  /**
   * The single section after the intro is added with subtitle 0 and text1.
   */
  public static final List<FcgScreen> whistlingCauseArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_WHISTLING_HA_CAUSE);
    builder.setIcons(R.string.courses_article_whistling_cause_title,
        R.string.courses_article_whistling_cause_text0,
        R.drawable.ic_articles_hearing_aid_whistling_what_causes_hearing_aid_feedback);
    builder.addTextSection(0, R.string.courses_article_whistling_cause_text1);

    return builder.build();
  }

  public static final List<FcgScreen> whistlingSolutionArticle() {
    FcgScreensBuilder builder = new FcgScreensBuilder();
    builder.setTitle(0);
    builder.setPageId(TroubleshootingTopic.ARTICLE_WHISTLING_HA_SOLUTION);
    builder.setIcons(R.string.courses_article_whistling_solution_title,
        R.string.courses_article_whistling_solution_text0,
        R.drawable.ic_articles_hearing_aid_whistling_what_can_i_do_about_it);
    // Builds a two-entry list: text0_1 with subtitle 0, then subtitle1 with text1. Both go to the
    // builder in one addTextSections call, ahead of the single addTextSection calls for subtitles
    // 2 to 6.
    List<Pair<Integer, Integer>> list = CollectionsKt.listOf(
        new Pair(0, R.string.courses_article_whistling_solution_text0_1),
        new Pair(R.string.courses_article_whistling_solution_subtitle1,
            R.string.courses_article_whistling_solution_text1));
    builder.addTextSections(list);
    builder.addTextSection(R.string.courses_article_whistling_solution_subtitle2,
        R.string.courses_article_whistling_solution_text2);
    builder.addTextSection(R.string.courses_article_whistling_solution_subtitle3,
        R.string.courses_article_whistling_solution_text3);
    builder.addTextSection(R.string.courses_article_whistling_solution_subtitle4,
        R.string.courses_article_whistling_solution_text4);
    builder.addTextSection(R.string.courses_article_whistling_solution_subtitle5,
        R.string.courses_article_whistling_solution_text5);
    builder.addTextSection(R.string.courses_article_whistling_solution_subtitle6,
        R.string.courses_article_whistling_solution_text6);

    return builder.build();
  }
}

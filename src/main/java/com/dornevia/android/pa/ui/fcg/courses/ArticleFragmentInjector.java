/*
 * Assigns the given FcgScreenAdapter directly to an ArticleFragment's articlePagerAdapter field.
 */
package com.dornevia.android.pa.ui.fcg.courses;

public final class ArticleFragmentInjector {

  public static void injectArticle(ArticleFragment articleFragment,
      FcgScreenAdapter fcgScreenAdapter) {
    articleFragment.articlePagerAdapter = fcgScreenAdapter;
  }
}

package com.dornevia.android.pa.ui.fcg;

import com.dornevia.android.pa.ui.fcg.adapter.ArticleAdapter;

public final class FcgFragmentInjector {

  /**
   * Writes straight into the fragment's fcgMainAdapter field, so that field cannot be private.
   */
  public static void injectFcgPresenter(MyGuideFragment fcgFragment,
      ArticleAdapter articleAdapter) {
    fcgFragment.fcgMainAdapter = articleAdapter;
  }
}

/*
 * Declares the Dagger-Android injector type for ArticleFragment, with a nested factory that
 * creates one for a given fragment.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.ArticleFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link ArticleFragment}.
 */
public interface ArticleScreenInjector extends AndroidInjector<ArticleFragment> {
  interface ArticleScreenInjectorBuilder extends AndroidInjector.Factory<ArticleFragment> {}
}

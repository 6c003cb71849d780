/*
 * Supplies a CourseAdapter by fetching a CourseSource from its Provider and passing it to the
 * module's createCoursesAdapter, rejecting a null result.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.catalog.CourseSource;
import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ArticleScreenProvider implements Factory<CourseAdapter> {
  private final FcgAdapterFactory module;

  private final Provider<CourseSource> sourceProvider;

  public ArticleScreenProvider(FcgAdapterFactory module, Provider<CourseSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CourseAdapter get() {
    // The source is fetched and the module is called again on every get(), so no adapter is cached
    // here.
    return proxyCreateArticlesAdapter(module, sourceProvider.get());
  }

  public static CourseAdapter proxyCreateArticlesAdapter(FcgAdapterFactory instance, CourseSource courseSource) {
    CourseAdapter adapter = instance.createCoursesAdapter(courseSource);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}

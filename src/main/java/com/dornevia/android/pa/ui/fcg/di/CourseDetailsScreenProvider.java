/*
 * Supplies a CourseAdapter by resolving a CourseSource from its Provider and handing it to the
 * module's createArticlesAdapter, which must not return null.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.catalog.CourseSource;
import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class CourseDetailsScreenProvider implements Factory<CourseAdapter> {
  private final FcgAdapterFactory module;

  private final Provider<CourseSource> sourceProvider;

  public CourseDetailsScreenProvider(FcgAdapterFactory module,
      Provider<CourseSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CourseAdapter get() {
    return proxyCreateCourseDetailsAdapter(module, sourceProvider.get());
  }

  /**
   * Static so code that holds a module and an already resolved source can build the adapter
   * directly; get() adds only the provider lookup.
   */
  public static CourseAdapter proxyCreateCourseDetailsAdapter(FcgAdapterFactory instance,
      CourseSource courseSource) {
    CourseAdapter adapter = instance.createArticlesAdapter(courseSource);
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}

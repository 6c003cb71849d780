/*
 * Supplies a CourseAdapter made by the module's createTroubleshootAdapter from a CourseSource
 * resolved through its Provider, failing on a null adapter.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.catalog.CourseSource;
import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class CoursesMainScreenProvider implements Factory<CourseAdapter> {
  private final FcgAdapterFactory module;

  private final Provider<CourseSource> sourceProvider;

  public CoursesMainScreenProvider(FcgAdapterFactory module,
      Provider<CourseSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CourseAdapter get() {
    // Each call resolves the source again and asks the module again, so any sharing of adapters
    // comes from how the module and providers behave, not from this class.
    return proxyCreateTroubleshootAdapter(module, sourceProvider.get());
  }

  public static CourseAdapter proxyCreateTroubleshootAdapter(FcgAdapterFactory instance,
      CourseSource courseSource) {
    CourseAdapter adapter = instance.createTroubleshootAdapter(courseSource);
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}

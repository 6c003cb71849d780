/*
 * Supplies a CourseAdapter from the module's createNotificationsAdapter, fed with a CourseSource
 * resolved through its Provider.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.courses.catalog.CourseSource;
import com.dornevia.android.pa.ui.fcg.adapter.CourseAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class TroubleshootingScreenProvider implements Factory<CourseAdapter> {
  private final FcgAdapterFactory module;

  private final Provider<CourseSource> sourceProvider;

  public TroubleshootingScreenProvider(FcgAdapterFactory module,
      Provider<CourseSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CourseAdapter get() {
    return proxyCreateNotificationsAdapter(module, sourceProvider.get());
  }

  /**
   * Static so a caller with the module and a resolved CourseSource can build the adapter without
   * this Factory.
   */
  public static CourseAdapter proxyCreateNotificationsAdapter(FcgAdapterFactory instance,
      CourseSource courseSource) {
    CourseAdapter adapter = instance.createNotificationsAdapter(courseSource);
    // Dagger's check throws NullPointerException when the module returns null instead of passing
    // it on.
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}

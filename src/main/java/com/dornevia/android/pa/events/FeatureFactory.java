/*
 * Supplies InteractorFactory instances from four providers. Each get() call reads every provider
 * once, in constructor order, and passes the results to newInstance. newInstance is also the way
 * to build an InteractorFactory by hand, while create only wraps the providers.
 */
package com.dornevia.android.pa.events;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.analytics.ProgramEventFactory;

import javax.inject.Provider;

public final class FeatureFactory implements dagger.internal.Factory<InteractorFactory> {
  private final Provider<ConsentManagerImpl> dataSourceProvider;

  private final Provider<TrackingUploader> repositoryProvider;

  private final Provider<ProgramEventFactory> apiProvider;

  /**
   * This is a different class from the imported ProgramEventFactory despite the shared simple
   * name, hence the full package name; swapping it with apiProvider would not compile.
   */
  private final Provider<com.dornevia.android.pa.event.model.ProgramEventFactory> cacheProvider;

  public FeatureFactory(Provider<ConsentManagerImpl> dataSourceProvider,
      Provider<TrackingUploader> repositoryProvider, Provider<ProgramEventFactory> apiProvider,
      Provider<com.dornevia.android.pa.event.model.ProgramEventFactory> cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public InteractorFactory get() {
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static FeatureFactory create(Provider<ConsentManagerImpl> dataSourceProvider,
      Provider<TrackingUploader> repositoryProvider, Provider<ProgramEventFactory> apiProvider,
      Provider<com.dornevia.android.pa.event.model.ProgramEventFactory> cacheProvider) {
    return new FeatureFactory(dataSourceProvider, repositoryProvider, apiProvider, cacheProvider);
  }

  /**
   * Arguments reach the InteractorFactory constructor by position, so its parameter order must
   * match this one.
   */
  public static InteractorFactory newInstance(ConsentManagerImpl dataSource,
      TrackingUploader repository, ProgramEventFactory api,
      com.dornevia.android.pa.event.model.ProgramEventFactory cache) {
    return new InteractorFactory(dataSource, repository, api, cache);
  }
}

/*
 * Supplies DataSharingTask from nine dependencies, including TrackingUploader and EventParser, the
 * types that RepositoryFactory and SslGsonFactory in this package produce. Each get() reads every
 * provider once and forwards the values to newInstance, while create stores the providers without
 * reading them. No instance is kept, so every get() yields a new DataSharingTask.
 */
package com.dornevia.android.pa.events;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import javax.inject.Provider;

public final class SslViewModelFactory implements dagger.internal.Factory<DataSharingTask> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<AppPreferences> utilProvider;

  private final Provider<TrackingUploader> repositoryProvider;

  private final Provider<ConsentManagerImpl> dataSourceProvider;

  private final Provider<EventParser> helperProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<AppAnalyticsTracker> trackingProvider;

  private final Provider<HcpDatasharingType> gsonProvider;

  /**
   * Holds a DorneviaDatasharingType, not a Boolean, so get() does no unboxing and a null from this
   * provider reaches the DataSharingTask constructor unchanged.
   */
  private final Provider<DorneviaDatasharingType> flagProvider;

  public SslViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppPreferences> utilProvider, Provider<TrackingUploader> repositoryProvider,
      Provider<ConsentManagerImpl> dataSourceProvider, Provider<EventParser> helperProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<AppAnalyticsTracker> trackingProvider,
      Provider<HcpDatasharingType> gsonProvider, Provider<DorneviaDatasharingType> flagProvider) {
    this.interactorProvider = interactorProvider;
    this.utilProvider = utilProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.sdkProvider = sdkProvider;
    this.trackingProvider = trackingProvider;
    this.gsonProvider = gsonProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public DataSharingTask get() {
    // Providers are read left to right; if one throws, later ones are not read and no
    // DataSharingTask is created.
    return newInstance(interactorProvider.get(), utilProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), helperProvider.get(), sdkProvider.get(), trackingProvider.get(), gsonProvider.get(), flagProvider.get());
  }

  /**
   * Only stores the providers; none is read until get().
   */
  public static SslViewModelFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<AppPreferences> utilProvider, Provider<TrackingUploader> repositoryProvider,
      Provider<ConsentManagerImpl> dataSourceProvider, Provider<EventParser> helperProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<AppAnalyticsTracker> trackingProvider,
      Provider<HcpDatasharingType> gsonProvider, Provider<DorneviaDatasharingType> flagProvider) {
    return new SslViewModelFactory(interactorProvider, utilProvider, repositoryProvider, dataSourceProvider, helperProvider, sdkProvider, trackingProvider, gsonProvider, flagProvider);
  }

  /**
   * Passes the nine arguments by position to the DataSharingTask constructor, so both parameter
   * orders must be kept in step. It also lets other code build a DataSharingTask without
   * providers.
   */
  public static DataSharingTask newInstance(DorneviaSdkInteractor interactor, AppPreferences util,
      TrackingUploader repository, ConsentManagerImpl dataSource, EventParser helper,
      CoroutineScopeOwner sdk, AppAnalyticsTracker tracking, HcpDatasharingType gson,
      DorneviaDatasharingType flag) {
    return new DataSharingTask(interactor, util, repository, dataSource, helper, sdk, tracking, gson, flag);
  }
}

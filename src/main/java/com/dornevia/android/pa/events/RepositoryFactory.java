/*
 * Supplies TrackingUploader, which takes thirteen dependencies: EventDao and UserDao, the
 * DataCollectionApi upload calls, preferences, a coroutine scope owner, HcpDatasharingType and
 * DorneviaDatasharingType values, a Boolean flag and others. get() pulls one value from each
 * provider on every call and forwards them to newInstance, which calls the TrackingUploader
 * constructor; create just stores the providers. Nothing is cached in this class, so whether
 * TrackingUploader objects or their dependencies are shared depends on the providers and on the
 * caller.
 */
package com.dornevia.android.pa.events;

import com.dornevia.android.pa.consent.database.dao.UserDao;
import com.dornevia.android.pa.datacollection.database.dao.EventDao;
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.analytics.ProgramEventFactory;
import com.dornevia.android.pa.events.handler.EventHandler;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import javax.inject.Provider;

/**
 * Implements dagger's Factory so the injection graph can ask it for a TrackingUploader through
 * get().
 */
public final class RepositoryFactory implements dagger.internal.Factory<TrackingUploader> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> dataSourceProvider;

  private final Provider<AppPreferences> storageProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<ProgramEventFactory> sslApiProvider;

  /**
   * This is a different class from the imported ProgramEventFactory held by sslApiProvider; both
   * are passed on, and the full package name keeps the two apart.
   */
  private final Provider<com.dornevia.android.pa.event.model.ProgramEventFactory> cacheProvider;

  private final Provider<EventDao> databaseProvider;

  private final Provider<UserDao> consentDbProvider;

  private final Provider<EventHandler> mapperProvider;

  private final Provider<DataCollectionApi> dataCollectionApiProvider;

  /**
   * get() unboxes this Boolean for the primitive flag parameter, so a provider returning null
   * makes get() throw NullPointerException before any TrackingUploader is built.
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<HcpDatasharingType> gsonProvider;

  private final Provider<DorneviaDatasharingType> sslHelperProvider;

  public RepositoryFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> dataSourceProvider, Provider<AppPreferences> storageProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<ProgramEventFactory> sslApiProvider,
      Provider<com.dornevia.android.pa.event.model.ProgramEventFactory> cacheProvider,
      Provider<EventDao> databaseProvider, Provider<UserDao> consentDbProvider,
      Provider<EventHandler> mapperProvider, Provider<DataCollectionApi> dataCollectionApiProvider,
      Provider<Boolean> flagProvider, Provider<HcpDatasharingType> gsonProvider,
      Provider<DorneviaDatasharingType> sslHelperProvider) {
    this.interactorProvider = interactorProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.storageProvider = storageProvider;
    this.sdkProvider = sdkProvider;
    this.sslApiProvider = sslApiProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.consentDbProvider = consentDbProvider;
    this.mapperProvider = mapperProvider;
    this.dataCollectionApiProvider = dataCollectionApiProvider;
    this.flagProvider = flagProvider;
    this.gsonProvider = gsonProvider;
    this.sslHelperProvider = sslHelperProvider;
  }

  @Override
  public TrackingUploader get() {
    // Providers are queried left to right in constructor order; an exception from one stops the
    // rest from being queried, and no TrackingUploader is created.
    return newInstance(interactorProvider.get(), dataSourceProvider.get(), storageProvider.get(), sdkProvider.get(), sslApiProvider.get(), cacheProvider.get(), databaseProvider.get(), consentDbProvider.get(), mapperProvider.get(), dataCollectionApiProvider.get(), flagProvider.get(), gsonProvider.get(), sslHelperProvider.get());
  }

  /**
   * Only stores the thirteen providers; none is queried until get() runs.
   */
  public static RepositoryFactory create(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> dataSourceProvider, Provider<AppPreferences> storageProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<ProgramEventFactory> sslApiProvider,
      Provider<com.dornevia.android.pa.event.model.ProgramEventFactory> cacheProvider,
      Provider<EventDao> databaseProvider, Provider<UserDao> consentDbProvider,
      Provider<EventHandler> mapperProvider, Provider<DataCollectionApi> dataCollectionApiProvider,
      Provider<Boolean> flagProvider, Provider<HcpDatasharingType> gsonProvider,
      Provider<DorneviaDatasharingType> sslHelperProvider) {
    return new RepositoryFactory(interactorProvider, dataSourceProvider, storageProvider, sdkProvider, sslApiProvider, cacheProvider, databaseProvider, consentDbProvider, mapperProvider, dataCollectionApiProvider, flagProvider, gsonProvider, sslHelperProvider);
  }

  /**
   * Forwards all thirteen arguments, in this order, to the TrackingUploader constructor, so this
   * list and that constructor must change together. It also lets callers build a TrackingUploader
   * without any providers.
   */
  public static TrackingUploader newInstance(DorneviaSdkInteractor interactor,
      ConsentManagerImpl dataSource, AppPreferences storage, CoroutineScopeOwner sdk,
      ProgramEventFactory sslApi, com.dornevia.android.pa.event.model.ProgramEventFactory cache,
      EventDao database, UserDao consentDb, EventHandler mapper,
      DataCollectionApi dataCollectionApi, boolean flag, HcpDatasharingType gson,
      DorneviaDatasharingType sslHelper) {
    return new TrackingUploader(interactor, dataSource, storage, sdk, sslApi, cache, database, consentDb, mapper, dataCollectionApi, flag, gson, sslHelper);
  }
}

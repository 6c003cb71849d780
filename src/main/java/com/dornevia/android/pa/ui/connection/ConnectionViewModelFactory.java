package com.dornevia.android.pa.ui.connection;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.preferences.DemoMapCache;
import com.dornevia.android.pa.router.connection.ConnectionRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ConnectionResolver;
import com.dornevia.android.pa.fixme.FixMeMockDataSupplier;
import com.dornevia.android.pa.program2.ResourceCacheProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider;
import com.dornevia.android.sdk.program.repository.SharedPreferencesProvider;

import d.c.c_2;
import e.a.a;

/**
 * Builds a ConnectionViewModel from fifteen providers. The constructor only stores them, and none
 * is queried until get() runs.
 */
public final class ConnectionViewModelFactory implements c_2<ConnectionViewModel> {
  private final a<SimpleConnectionStateInteractor> interactorProvider;

  private final a<ConsentManagerImpl> textFadeAnimatorProvider;

  private final a<ConsentValidator> deviceProvider;

  private final a<AppPreferences> settingsProvider;

  private final a<ConnectionRouter> routerProvider;

  private final a<DemoMapCache> configProvider;

  private final a<ResourceCacheProvider> preferencesProvider;

  private final a<ProgramPreferencesDaoProvider> programsProvider;

  private final a<PersonalProgramDaoProvider> deviceProgramsProvider;

  private final a<SharedPreferencesProvider> sdkProvider;

  private final a<ConsentSettings> stateProvider;

  private final a<Boolean> connectedProvider;

  private final a<AppAnalyticsTracker> trackerProvider;

  private final a<ConnectionResolver> resourcesProvider;

  private final a<FixMeMockDataSupplier> viewStateProvider;

  /**
   * Keep this parameter order the same as in create() and newInstance(), because every call
   * between them passes its arguments by position.
   */
  public ConnectionViewModelFactory(
      a<SimpleConnectionStateInteractor> interactorProvider,
      a<ConsentManagerImpl> textFadeAnimatorProvider,
      a<ConsentValidator> deviceProvider,
      a<AppPreferences> settingsProvider, a<ConnectionRouter> routerProvider,
      a<DemoMapCache> configProvider,
      a<ResourceCacheProvider> preferencesProvider,
      a<ProgramPreferencesDaoProvider> programsProvider,
      a<PersonalProgramDaoProvider> deviceProgramsProvider,
      a<SharedPreferencesProvider> sdkProvider, a<ConsentSettings> stateProvider,
      a<Boolean> connectedProvider, a<AppAnalyticsTracker> trackerProvider,
      a<ConnectionResolver> resourcesProvider,
      a<FixMeMockDataSupplier> viewStateProvider) {
    this.interactorProvider = interactorProvider;
    this.textFadeAnimatorProvider = textFadeAnimatorProvider;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.programsProvider = programsProvider;
    this.deviceProgramsProvider = deviceProgramsProvider;
    this.sdkProvider = sdkProvider;
    this.stateProvider = stateProvider;
    this.connectedProvider = connectedProvider;
    this.trackerProvider = trackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ConnectionViewModel get() {
    // Each call makes a new ConnectionViewModel and queries every provider once, in constructor
    // order. If connectedProvider yields null, booleanValue() throws a NullPointerException.
    return newInstance(interactorProvider.get(), textFadeAnimatorProvider.get(), deviceProvider.get(), settingsProvider.get(), routerProvider.get(), configProvider.get(), preferencesProvider.get(), programsProvider.get(), deviceProgramsProvider.get(), sdkProvider.get(), stateProvider.get(), connectedProvider.get().booleanValue(), trackerProvider.get(), resourcesProvider.get(), viewStateProvider.get());
  }

  /**
   * Takes the same providers in the same order as the constructor and stores them unqueried.
   */
  public static ConnectionViewModelFactory create(
      a<SimpleConnectionStateInteractor> interactorProvider,
      a<ConsentManagerImpl> textFadeAnimatorProvider,
      a<ConsentValidator> deviceProvider,
      a<AppPreferences> settingsProvider, a<ConnectionRouter> routerProvider,
      a<DemoMapCache> configProvider,
      a<ResourceCacheProvider> preferencesProvider,
      a<ProgramPreferencesDaoProvider> programsProvider,
      a<PersonalProgramDaoProvider> deviceProgramsProvider,
      a<SharedPreferencesProvider> sdkProvider, a<ConsentSettings> stateProvider,
      a<Boolean> connectedProvider, a<AppAnalyticsTracker> trackerProvider,
      a<ConnectionResolver> resourcesProvider,
      a<FixMeMockDataSupplier> viewStateProvider) {
    return new ConnectionViewModelFactory(interactorProvider, textFadeAnimatorProvider, deviceProvider, settingsProvider, routerProvider, configProvider, preferencesProvider, programsProvider, deviceProgramsProvider, sdkProvider, stateProvider, connectedProvider, trackerProvider, resourcesProvider, viewStateProvider);
  }

  /**
   * Bypasses the providers and takes values that are already resolved. They go to the
   * ConnectionViewModel constructor by position, so this parameter order is the contract.
   */
  public static ConnectionViewModel newInstance(
      SimpleConnectionStateInteractor interactor, ConsentManagerImpl textFadeAnimator,
      ConsentValidator device, AppPreferences settings, ConnectionRouter router,
      DemoMapCache config, ResourceCacheProvider preferences,
      ProgramPreferencesDaoProvider programs, PersonalProgramDaoProvider deviceProgramRepository,
      SharedPreferencesProvider sdkPreferences, ConsentSettings state, boolean isConnected,
      AppAnalyticsTracker tracker, ConnectionResolver resourceController,
      FixMeMockDataSupplier viewState) {
    return new ConnectionViewModel(interactor, textFadeAnimator, device, settings, router, config, preferences, programs, deviceProgramRepository, sdkPreferences, state, isConnected, tracker, resourceController, viewState);
  }
}

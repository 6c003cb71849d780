/*
 * Builds a ConnectionViewModel for Dagger by holding fifteen Providers, one per constructor
 * argument, and pulling a value from each only when get() is called. The static create() wraps the
 * Providers into a factory, and the static newInstance() takes ready-made values and calls the
 * view model constructor directly, so both paths end in the same constructor call. Several field
 * and parameter names do not match their types (textFadeAnimatorProvider supplies a
 * ConsentManagerImpl, for example), so the type and the argument position decide where each value
 * goes, never the name.
 */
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

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConnectionViewModelFactory implements Factory<ConnectionViewModel> {
  /**
   * Each Provider field is only stored here and read in get(); the factory keeps no other state,
   * so one factory can produce any number of view models.
   */
  private final Provider<SimpleConnectionStateInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> textFadeAnimatorProvider;

  private final Provider<ConsentValidator> deviceProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<ConnectionRouter> routerProvider;

  private final Provider<DemoMapCache> configProvider;

  private final Provider<ResourceCacheProvider> preferencesProvider;

  private final Provider<ProgramPreferencesDaoProvider> programsProvider;

  private final Provider<PersonalProgramDaoProvider> deviceProgramsProvider;

  private final Provider<SharedPreferencesProvider> sdkProvider;

  private final Provider<ConsentSettings> stateProvider;

  /**
   * Boxed Provider for the view model's plain boolean isConnected argument; get() unboxes it, so a
   * Provider that returns null makes get() throw a NullPointerException.
   */
  private final Provider<Boolean> connectedProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<ConnectionResolver> resourcesProvider;

  private final Provider<FixMeMockDataSupplier> viewStateProvider;

  /**
   * Stores the Providers without calling them, so nothing is resolved until get(); the argument
   * order here must match create() and the field list.
   */
  public ConnectionViewModelFactory(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConsentManagerImpl> textFadeAnimatorProvider,
      Provider<ConsentValidator> deviceProvider,
      Provider<AppPreferences> settingsProvider, Provider<ConnectionRouter> routerProvider,
      Provider<DemoMapCache> configProvider,
      Provider<ResourceCacheProvider> preferencesProvider,
      Provider<ProgramPreferencesDaoProvider> programsProvider,
      Provider<PersonalProgramDaoProvider> deviceProgramsProvider,
      Provider<SharedPreferencesProvider> sdkProvider, Provider<ConsentSettings> stateProvider,
      Provider<Boolean> connectedProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ConnectionResolver> resourcesProvider,
      Provider<FixMeMockDataSupplier> viewStateProvider) {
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
    // Calls every Provider's get() exactly once per call, left to right in constructor order.
    // Whether two view models share an instance depends only on each Provider's scoping.
    return newInstance(interactorProvider.get(), textFadeAnimatorProvider.get(), deviceProvider.get(), settingsProvider.get(), routerProvider.get(), configProvider.get(), preferencesProvider.get(), programsProvider.get(), deviceProgramsProvider.get(), sdkProvider.get(), stateProvider.get(), connectedProvider.get().booleanValue(), trackerProvider.get(), resourcesProvider.get(), viewStateProvider.get());
  }

  /**
   * Static entry point with the same parameter list and order as the constructor; it adds no
   * checks or caching.
   */
  public static ConnectionViewModelFactory create(
      Provider<SimpleConnectionStateInteractor> interactorProvider,
      Provider<ConsentManagerImpl> textFadeAnimatorProvider,
      Provider<ConsentValidator> deviceProvider,
      Provider<AppPreferences> settingsProvider, Provider<ConnectionRouter> routerProvider,
      Provider<DemoMapCache> configProvider,
      Provider<ResourceCacheProvider> preferencesProvider,
      Provider<ProgramPreferencesDaoProvider> programsProvider,
      Provider<PersonalProgramDaoProvider> deviceProgramsProvider,
      Provider<SharedPreferencesProvider> sdkProvider, Provider<ConsentSettings> stateProvider,
      Provider<Boolean> connectedProvider, Provider<AppAnalyticsTracker> trackerProvider,
      Provider<ConnectionResolver> resourcesProvider,
      Provider<FixMeMockDataSupplier> viewStateProvider) {
    return new ConnectionViewModelFactory(interactorProvider, textFadeAnimatorProvider, deviceProvider, settingsProvider, routerProvider, configProvider, preferencesProvider, programsProvider, deviceProgramsProvider, sdkProvider, stateProvider, connectedProvider, trackerProvider, resourcesProvider, viewStateProvider);
  }

  /**
   * Lets callers build the view model from values they already have, bypassing the Providers; the
   * argument order is passed unchanged to the ConnectionViewModel constructor, so reordering
   * either list silently swaps same-typed arguments.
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

/*
 * Assembles LocationViewModel instances for Dagger from eleven dependency providers. The providers
 * are stored once at construction. Each get() call reads all eleven in field order and forwards
 * the values to newInstance, which invokes the view model constructor in the same positional
 * order. Each field's declared type, not its name, fixes which constructor slot it fills.
 */
package com.dornevia.android.pa.ui.locationprimer;

import com.google.android.gms.location.SettingsClient;
import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.observable.SimpleConnectionStateInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.connection.ConnectionRouter;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import com.dornevia.android.sdk.connection.ConnectionEventMapper;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class LocationViewModelFactory implements Factory<LocationViewModel> {
  /**
   * Supplies the ConsentManagerImpl passed as the first constructor argument.
   */
  private final Provider<ConsentManagerImpl> successFactoryProvider;

  /**
   * Supplies the AppPreferences passed second.
   */
  private final Provider<AppPreferences> pairingProvider;

  /**
   * Holds ConsentSettings, the third argument. trackerProvider2 below carries AppAnalyticsTracker,
   * so keep the two apart when reordering parameters.
   */
  private final Provider<ConsentSettings> trackerProvider;

  private final Provider<ConnectionRouter> connectionRouterProvider;

  private final Provider<HomeRouter> homeRouterProvider;

  /**
   * Supplies the ConnectionEventMapper passed sixth.
   */
  private final Provider<ConnectionEventMapper> locationServiceProvider;

  /**
   * Supplies the CoroutineScopeOwner passed seventh.
   */
  private final Provider<CoroutineScopeOwner> sessionProvider;

  /**
   * Supplies the AppAnalyticsTracker as the eighth argument, separate from the ConsentSettings
   * held in trackerProvider.
   */
  private final Provider<AppAnalyticsTracker> trackerProvider2;

  /**
   * Supplies the Play services SettingsClient as the ninth argument.
   */
  private final Provider<SettingsClient> fusedLocationProvider;

  /**
   * Supplies the AndroidResourceProvider as the tenth argument.
   */
  private final Provider<AndroidResourceProvider> permissionsProvider;

  private final Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider;

  public LocationViewModelFactory(
      Provider<ConsentManagerImpl> successFactoryProvider,
      Provider<AppPreferences> pairingProvider,
      Provider<ConsentSettings> trackerProvider,
      Provider<ConnectionRouter> connectionRouterProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<ConnectionEventMapper> locationServiceProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<AppAnalyticsTracker> trackerProvider2,
      Provider<SettingsClient> fusedLocationProvider,
      Provider<AndroidResourceProvider> permissionsProvider,
      Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider) {
    this.successFactoryProvider = successFactoryProvider;
    this.pairingProvider = pairingProvider;
    this.trackerProvider = trackerProvider;
    this.connectionRouterProvider = connectionRouterProvider;
    this.homeRouterProvider = homeRouterProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider2 = trackerProvider2;
    this.fusedLocationProvider = fusedLocationProvider;
    this.permissionsProvider = permissionsProvider;
    this.connectionStateInteractorProvider = connectionStateInteractorProvider;
  }

  /**
   * Queries the eleven providers left to right once per call. If any provider throws, no view
   * model is built and the exception propagates from get().
   */
  @Override
  public LocationViewModel get() {
    return newInstance(
        successFactoryProvider.get(),
        pairingProvider.get(),
        trackerProvider.get(),
        connectionRouterProvider.get(),
        homeRouterProvider.get(),
        locationServiceProvider.get(),
        sessionProvider.get(),
        trackerProvider2.get(),
        fusedLocationProvider.get(),
        permissionsProvider.get(),
        connectionStateInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor; no provider is read until get() is called.
   */
  public static LocationViewModelFactory create(
      Provider<ConsentManagerImpl> successFactoryProvider,
      Provider<AppPreferences> pairingProvider,
      Provider<ConsentSettings> trackerProvider,
      Provider<ConnectionRouter> connectionRouterProvider,
      Provider<HomeRouter> homeRouterProvider,
      Provider<ConnectionEventMapper> locationServiceProvider,
      Provider<CoroutineScopeOwner> sessionProvider,
      Provider<AppAnalyticsTracker> trackerProvider2,
      Provider<SettingsClient> fusedLocationProvider,
      Provider<AndroidResourceProvider> permissionsProvider,
      Provider<SimpleConnectionStateInteractor> connectionStateInteractorProvider) {
    return new LocationViewModelFactory(
        successFactoryProvider,
        pairingProvider,
        trackerProvider,
        connectionRouterProvider,
        homeRouterProvider,
        locationServiceProvider,
        sessionProvider,
        trackerProvider2,
        fusedLocationProvider,
        permissionsProvider,
        connectionStateInteractorProvider);
  }

  public static LocationViewModel newInstance(
      ConsentManagerImpl successFactory,
      AppPreferences pairing,
      ConsentSettings tracker,
      ConnectionRouter connectionRouter,
      HomeRouter homeRouter,
      ConnectionEventMapper locationService,
      CoroutineScopeOwner session,
      AppAnalyticsTracker tracker2,
      SettingsClient fusedLocation,
      AndroidResourceProvider permissions,
      SimpleConnectionStateInteractor connectionStateInteractor) {
    // Forwards all eleven arguments unchanged and in order to the LocationViewModel constructor.
    return new LocationViewModel(
        successFactory,
        pairing,
        tracker,
        connectionRouter,
        homeRouter,
        locationService,
        session,
        tracker2,
        fusedLocation,
        permissions,
        connectionStateInteractor);
  }
}

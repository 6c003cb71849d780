/*
 * Builds AddLocationViewModel instances from ten dependencies covering program data, the SDK
 * interactor, geofencing, resource lookup, Google Play location services, preferences, navigation,
 * a coroutine scope owner and analytics. The constructor and create only store the ten providers,
 * and nothing is resolved until get. The get method calls every provider once and passes the
 * results to newInstance. newInstance calls the view-model constructor with the arguments in its
 * own parameter order, so that order has to follow AddLocationViewModel's constructor whenever
 * either one changes. Each get returns a new view model.
 */
package com.dornevia.android.pa.ui.addlocation;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.dornevia.android.pa.location.GeofenceManager;
import com.dornevia.android.pa.observable.ProgramDataInteractor;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLocationViewModelFactory implements Factory<AddLocationViewModel> {
  private final Provider<ProgramDataInteractor> interactorProvider;

  private final Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider;

  /**
   * The field names do not follow the types: this field holds the GeofenceManager provider,
   * helperProvider holds the ResourceResolver and locationServicesProvider holds the
   * SettingsClient.
   */
  private final Provider<GeofenceManager> locationProvider;

  private final Provider<ResourceResolver> helperProvider;

  /**
   * Both clients come from the Google Play services location API: FusedLocationProviderClient
   * supplies device positions, and SettingsClient checks the device's location settings.
   */
  private final Provider<FusedLocationProviderClient> fusedLocationProvider;

  private final Provider<SettingsClient> locationServicesProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  /**
   * Only stores the providers, so building the factory creates none of the ten dependencies.
   */
  public AddLocationViewModelFactory(Provider<ProgramDataInteractor> interactorProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<GeofenceManager> locationProvider, Provider<ResourceResolver> helperProvider,
      Provider<FusedLocationProviderClient> fusedLocationProvider, Provider<SettingsClient> locationServicesProvider,
      Provider<AppPreferences> preferencesProvider, Provider<HomeRouter> routerProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<AppAnalyticsTracker> trackerProvider) {
    this.interactorProvider = interactorProvider;
    this.dorneviaSdkInteractorProvider = dorneviaSdkInteractorProvider;
    this.locationProvider = locationProvider;
    this.helperProvider = helperProvider;
    this.fusedLocationProvider = fusedLocationProvider;
    this.locationServicesProvider = locationServicesProvider;
    this.preferencesProvider = preferencesProvider;
    this.routerProvider = routerProvider;
    this.sdkProvider = sdkProvider;
    this.trackerProvider = trackerProvider;
  }

  public static AddLocationViewModelFactory create(Provider<ProgramDataInteractor> interactorProvider,
      Provider<DorneviaSdkInteractor> dorneviaSdkInteractorProvider,
      Provider<GeofenceManager> locationProvider, Provider<ResourceResolver> helperProvider,
      Provider<FusedLocationProviderClient> fusedLocationProvider, Provider<SettingsClient> locationServicesProvider,
      Provider<AppPreferences> preferencesProvider, Provider<HomeRouter> routerProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<AppAnalyticsTracker> trackerProvider) {
    return new AddLocationViewModelFactory(interactorProvider, dorneviaSdkInteractorProvider, locationProvider, helperProvider, fusedLocationProvider, locationServicesProvider, preferencesProvider, routerProvider, sdkProvider, trackerProvider);
  }

  public static AddLocationViewModel newInstance(ProgramDataInteractor interactor,
      DorneviaSdkInteractor dorneviaSdkInteractor, GeofenceManager geofenceManager,
      ResourceResolver resourceResolver, FusedLocationProviderClient fusedLocationClient, SettingsClient settingsClient,
      AppPreferences preferences, HomeRouter router, CoroutineScopeOwner sdk,
      AppAnalyticsTracker tracker) {
    return new AddLocationViewModel(interactor, dorneviaSdkInteractor, geofenceManager, resourceResolver, fusedLocationClient, settingsClient, preferences, router, sdk, tracker);
  }

  @Override
  public AddLocationViewModel get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order. If
    // one provider throws, the later ones are never called and no view model is built.
    return newInstance(interactorProvider.get(), dorneviaSdkInteractorProvider.get(), locationProvider.get(), helperProvider.get(), fusedLocationProvider.get(), locationServicesProvider.get(), preferencesProvider.get(), routerProvider.get(), sdkProvider.get(), trackerProvider.get());
  }
}

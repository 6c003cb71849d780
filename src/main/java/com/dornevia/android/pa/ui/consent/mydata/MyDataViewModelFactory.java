/*
 * Supplies MyDataViewModel objects to Dagger by holding eight providers and, on each get(),
 * pulling one value from every provider and handing them to the view model constructor in a fixed
 * order. Several field names do not describe what they carry (dataProvider yields a
 * ConsentValidator, sdkProvider a CoroutineScopeOwner, settingsProvider and preferencesProvider
 * the two datasharing types), so match arguments by type and position, not by name, when adding or
 * reordering dependencies.
 */
package com.dornevia.android.pa.ui.consent.mydata;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.manager.ConsentValidator;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.AppAnalyticsTracker;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class MyDataViewModelFactory implements Factory<MyDataViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<ConsentManagerImpl> consentProvider;

  /**
   * Yields the ConsentValidator, which is the third argument of MyDataViewModel.
   */
  private final Provider<ConsentValidator> dataProvider;

  /**
   * Yields the CoroutineScopeOwner; here it comes before the router in argument order.
   */
  private final Provider<CoroutineScopeOwner> sdkProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<AppAnalyticsTracker> trackerProvider;

  private final Provider<HcpDatasharingType> settingsProvider;

  private final Provider<DorneviaDatasharingType> preferencesProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so a provider that fails does
   * so at view model creation, not here.
   */
  public MyDataViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> consentProvider, Provider<ConsentValidator> dataProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<HomeRouter> routerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<HcpDatasharingType> settingsProvider,
      Provider<DorneviaDatasharingType> preferencesProvider) {
    this.interactorProvider = interactorProvider;
    this.consentProvider = consentProvider;
    this.dataProvider = dataProvider;
    this.sdkProvider = sdkProvider;
    this.routerProvider = routerProvider;
    this.trackerProvider = trackerProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static entry point that does the same as the constructor, taking the providers in identical
   * order.
   */
  public static MyDataViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<ConsentManagerImpl> consentProvider, Provider<ConsentValidator> dataProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<HomeRouter> routerProvider,
      Provider<AppAnalyticsTracker> trackerProvider,
      Provider<HcpDatasharingType> settingsProvider,
      Provider<DorneviaDatasharingType> preferencesProvider) {
    return new MyDataViewModelFactory(interactorProvider, consentProvider, dataProvider, sdkProvider, routerProvider, trackerProvider, settingsProvider, preferencesProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping the providers, for
   * example when a caller already holds the dependencies; argument order must follow the
   * MyDataViewModel constructor exactly.
   */
  public static MyDataViewModel newInstance(DorneviaSdkInteractor interactor,
      ConsentManagerImpl consentManager, ConsentValidator consentValidator,
      CoroutineScopeOwner coroutineScopeOwner, HomeRouter router, AppAnalyticsTracker tracker,
      HcpDatasharingType hcpType, DorneviaDatasharingType dorneviaType) {
    return new MyDataViewModel(interactor, consentManager, consentValidator, coroutineScopeOwner, router, tracker, hcpType, dorneviaType);
  }

  @Override
  public MyDataViewModel get() {
    // Asks each of the eight providers once per call, in field order, so two get() calls produce
    // two separate view models and query every provider twice.
    return newInstance(interactorProvider.get(), consentProvider.get(), dataProvider.get(), sdkProvider.get(), routerProvider.get(), trackerProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }
}

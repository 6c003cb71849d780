/*
 * Supplies DevOptionsViewModel objects to Dagger from fifteen providers: the constructor stores
 * them, and each get() asks every provider once and passes the results to newInstance, which calls
 * the view model constructor with the same positional order. Many field names differ from the
 * types they carry, so the type parameters and the order of arguments are the only reliable guide
 * when wiring changes. Three dependencies are themselves DAO provider objects; the view model
 * receives those objects, not DAOs, and any lookup through them happens inside the view model.
 */
package com.dornevia.android.pa.ui.devoptions;

import com.dornevia.android.pa.devcommand.DemoCommandFactory;
import com.dornevia.android.pa.consent3.SurveyIntervalManager;
import com.dornevia.android.pa.fixme.FixMeMockDataSupplier;
import com.dornevia.android.pa.inappfeedback.database.InAppFeedbackDatabase;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.preferences.ConsentSettings;
import com.dornevia.android.pa.router.home.HomeRouter;
import com.dornevia.android.pa.tracking.LocalStorageAnalyticsTracker;
import com.dornevia.android.pa.util.ResourceResolver;
import com.dornevia.android.sdk.Toggle;
import com.dornevia.android.sdk.coroutines.CoroutineScopeOwner;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class DevOptionsViewModelFactory implements Factory<DevOptionsViewModel> {
  private final Provider<DorneviaSdkInteractor> interactorProvider;

  private final Provider<CoroutineScopeOwner> sdkProvider;

  /**
   * Yields AppPreferences despite the field name.
   */
  private final Provider<AppPreferences> accountProvider;

  private final Provider<HomeRouter> routerProvider;

  private final Provider<FixMeMockDataSupplier> managerProvider;

  private final Provider<PersonalProgramDaoProvider> programsProvider;

  /**
   * Yields the ProgramPreferencesDaoProvider object; get() passes that object on rather than a
   * DAO.
   */
  private final Provider<ProgramPreferencesDaoProvider> storageProvider;

  /**
   * Yields the IpDataDaoProvider object, eighth in argument order.
   */
  private final Provider<IpDataDaoProvider> databaseProvider;

  private final Provider<InAppFeedbackDatabase> feedbackDatabaseProvider;

  /**
   * Yields the SurveyIntervalManager, tenth in argument order.
   */
  private final Provider<SurveyIntervalManager> preferencesProvider;

  /**
   * Yields the DemoCommandFactory.
   */
  private final Provider<DemoCommandFactory> configProvider;

  /**
   * Yields the Toggle, twelfth in argument order.
   */
  private final Provider<Toggle> sdkConfigProvider;

  private final Provider<ConsentSettings> settingsProvider;

  private final Provider<LocalStorageAnalyticsTracker> trackerProvider;

  /**
   * Yields the ResourceResolver, the last view model argument.
   */
  private final Provider<ResourceResolver> helperProvider;

  /**
   * Stores all fifteen providers without calling any of them, so the order of these parameters
   * must stay aligned with create and with the field assignments below.
   */
  public DevOptionsViewModelFactory(Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<AppPreferences> accountProvider,
      Provider<HomeRouter> routerProvider, Provider<FixMeMockDataSupplier> managerProvider,
      Provider<PersonalProgramDaoProvider> programsProvider,
      Provider<ProgramPreferencesDaoProvider> storageProvider,
      Provider<IpDataDaoProvider> databaseProvider,
      Provider<InAppFeedbackDatabase> feedbackDatabaseProvider,
      Provider<SurveyIntervalManager> preferencesProvider,
      Provider<DemoCommandFactory> configProvider, Provider<Toggle> sdkConfigProvider,
      Provider<ConsentSettings> settingsProvider,
      Provider<LocalStorageAnalyticsTracker> trackerProvider,
      Provider<ResourceResolver> helperProvider) {
    this.interactorProvider = interactorProvider;
    this.sdkProvider = sdkProvider;
    this.accountProvider = accountProvider;
    this.routerProvider = routerProvider;
    this.managerProvider = managerProvider;
    this.programsProvider = programsProvider;
    this.storageProvider = storageProvider;
    this.databaseProvider = databaseProvider;
    this.feedbackDatabaseProvider = feedbackDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it adds no checks.
   */
  public static DevOptionsViewModelFactory create(
      Provider<DorneviaSdkInteractor> interactorProvider,
      Provider<CoroutineScopeOwner> sdkProvider, Provider<AppPreferences> accountProvider,
      Provider<HomeRouter> routerProvider, Provider<FixMeMockDataSupplier> managerProvider,
      Provider<PersonalProgramDaoProvider> programsProvider,
      Provider<ProgramPreferencesDaoProvider> storageProvider,
      Provider<IpDataDaoProvider> databaseProvider,
      Provider<InAppFeedbackDatabase> feedbackDatabaseProvider,
      Provider<SurveyIntervalManager> preferencesProvider,
      Provider<DemoCommandFactory> configProvider, Provider<Toggle> sdkConfigProvider,
      Provider<ConsentSettings> settingsProvider,
      Provider<LocalStorageAnalyticsTracker> trackerProvider,
      Provider<ResourceResolver> helperProvider) {
    return new DevOptionsViewModelFactory(interactorProvider, sdkProvider, accountProvider, routerProvider, managerProvider, programsProvider, storageProvider, databaseProvider, feedbackDatabaseProvider, preferencesProvider, configProvider, sdkConfigProvider, settingsProvider, trackerProvider, helperProvider);
  }

  /**
   * Builds the view model from already resolved values; the parameter list mirrors the
   * DevOptionsViewModel constructor one to one, so inserting a dependency means updating this
   * method, get(), create and the constructor together.
   */
  public static DevOptionsViewModel newInstance(DorneviaSdkInteractor interactor,
      CoroutineScopeOwner coroutineScopeOwner, AppPreferences appPreferences, HomeRouter router,
      FixMeMockDataSupplier fixMeSupplier, PersonalProgramDaoProvider personalProgramDao,
      ProgramPreferencesDaoProvider programPreferencesDao, IpDataDaoProvider ipDataDao,
      InAppFeedbackDatabase database, SurveyIntervalManager surveyIntervalManager,
      DemoCommandFactory demoCommandFactory, Toggle toggle, ConsentSettings consentSettings,
      LocalStorageAnalyticsTracker tracker, ResourceResolver resourceResolver) {
    return new DevOptionsViewModel(interactor, coroutineScopeOwner, appPreferences, router, fixMeSupplier, personalProgramDao, programPreferencesDao, ipDataDao, database, surveyIntervalManager, demoCommandFactory, toggle, consentSettings, tracker, resourceResolver);
  }

  @Override
  public DevOptionsViewModel get() {
    // Resolves each provider once per call in field order and passes the results positionally, so
    // every call creates a new view model and queries all fifteen providers again.
    return newInstance(interactorProvider.get(), sdkProvider.get(), accountProvider.get(), routerProvider.get(), managerProvider.get(), programsProvider.get(), storageProvider.get(), databaseProvider.get(), feedbackDatabaseProvider.get(), preferencesProvider.get(), configProvider.get(), sdkConfigProvider.get(), settingsProvider.get(), trackerProvider.get(), helperProvider.get());
  }
}

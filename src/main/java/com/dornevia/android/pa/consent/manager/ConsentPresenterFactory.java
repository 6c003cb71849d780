/*
 * Dagger factory that builds a ConsentManagerImpl from eleven injected dependencies. The
 * constructor and the provider-taking create only store the providers. Nothing is resolved until
 * get(), which pulls one instance from each provider and passes them to the instance-taking create
 * overload, and that overload calls the ConsentManagerImpl constructor. Every get() builds a new
 * manager.
 */
package com.dornevia.android.pa.consent.manager;

import com.dornevia.android.pa.consent.api.ConsentApi;
import com.dornevia.android.pa.consent.database.dao.ConsentDao;
import com.dornevia.android.pa.consent.database.dao.UserDao;
import com.dornevia.android.pa.consent2.HcpTarget;
import com.dornevia.android.pa.consent2.DorneviaTarget;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;
import com.dornevia.android.pa.preferences.AppPreferences;
import com.dornevia.android.pa.util.AndroidResourceProvider;
import com.dornevia.android.pa.util.locale.LocaleTagFunction;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ConsentPresenterFactory implements Factory<ConsentManagerImpl> {
  /**
   * To see which dependency a field holds, go by its Provider type and not its name: for example
   * analytics supplies AppPreferences, consentStore supplies UserDao and errorReporter supplies
   * LocaleTagFunction.
   */
  private final Provider<DorneviaSdkInteractor> interactor;

  private final Provider<ConsentValidator> consentRepository;

  private final Provider<AppPreferences> analytics;

  private final Provider<ConsentDao> consentDao;

  private final Provider<UserDao> consentStore;

  private final Provider<ConsentApi> consentApi;

  private final Provider<LocaleTagFunction> errorReporter;

  private final Provider<Locale> locale;

  private final Provider<AndroidResourceProvider> preferenceStore;

  private final Provider<HcpTarget> statusSource;

  private final Provider<DorneviaTarget> settings;

  /**
   * Parameter order mirrors the ConsentManagerImpl constructor. Every Provider here has a distinct
   * type argument, and generics are invariant, so a misplaced provider fails to compile.
   */
  public ConsentPresenterFactory(Provider<DorneviaSdkInteractor> interactor,
      Provider<ConsentValidator> consentRepository, Provider<AppPreferences> analytics,
      Provider<ConsentDao> consentDao, Provider<UserDao> consentStore,
      Provider<ConsentApi> consentApi, Provider<LocaleTagFunction> errorReporter,
      Provider<Locale> locale, Provider<AndroidResourceProvider> preferenceStore,
      Provider<HcpTarget> statusSource, Provider<DorneviaTarget> settings) {
    this.interactor = interactor;
    this.consentRepository = consentRepository;
    this.analytics = analytics;
    this.consentDao = consentDao;
    this.consentStore = consentStore;
    this.consentApi = consentApi;
    this.errorReporter = errorReporter;
    this.locale = locale;
    this.preferenceStore = preferenceStore;
    this.statusSource = statusSource;
    this.settings = settings;
  }

  /**
   * Static entry point for building the factory; it only wraps the providers, so no dependency is
   * created yet.
   */
  public static ConsentPresenterFactory create(Provider<DorneviaSdkInteractor> interactor,
      Provider<ConsentValidator> consentRepository, Provider<AppPreferences> analytics,
      Provider<ConsentDao> consentDao, Provider<UserDao> consentStore,
      Provider<ConsentApi> consentApi, Provider<LocaleTagFunction> errorReporter,
      Provider<Locale> locale, Provider<AndroidResourceProvider> preferenceStore,
      Provider<HcpTarget> statusSource, Provider<DorneviaTarget> settings) {
    return new ConsentPresenterFactory(interactor, consentRepository, analytics, consentDao, consentStore, consentApi, errorReporter, locale, preferenceStore, statusSource, settings);
  }

  /**
   * Builds a manager from already-resolved instances, bypassing the providers. Arguments reach
   * ConsentManagerImpl in exactly the order listed here.
   */
  public static ConsentManagerImpl create(DorneviaSdkInteractor interactor,
      ConsentValidator consentRepository, AppPreferences analytics, ConsentDao consentDao,
      UserDao consentStore, ConsentApi consentApi, LocaleTagFunction errorReporter, Locale locale,
      AndroidResourceProvider preferenceStore, HcpTarget statusSource, DorneviaTarget settings) {
    return new ConsentManagerImpl(interactor, consentRepository, analytics, consentDao, consentStore, consentApi, errorReporter, locale, preferenceStore, statusSource, settings);
  }

  @Override
  public ConsentManagerImpl get() {
    // Calls each provider once per get(), in field order. A provider that makes new objects
    // therefore gives each manager its own dependencies.
    return create(interactor.get(), consentRepository.get(), analytics.get(), consentDao.get(), consentStore.get(), consentApi.get(), errorReporter.get(), locale.get(), preferenceStore.get(), statusSource.get(), settings.get());
  }
}

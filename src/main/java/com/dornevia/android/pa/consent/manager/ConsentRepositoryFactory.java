/*
 * Dagger factory that builds a ConsentValidator from an SDK interactor, the user and consent DAOs,
 * and two boolean flags. Providers are stored untouched and resolved only in get(), which then
 * calls the instance-taking create to construct a new validator each time.
 */
package com.dornevia.android.pa.consent.manager;

import com.dornevia.android.pa.consent.database.dao.ConsentDao;
import com.dornevia.android.pa.consent.database.dao.UserDao;
import com.dornevia.android.pa.observable.DorneviaSdkInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentRepositoryFactory implements Factory<ConsentValidator> {
  private final Provider<DorneviaSdkInteractor> interactor;

  private final Provider<UserDao> consentStore;

  private final Provider<ConsentDao> consentDao;

  /**
   * dataFlag and serviceFlag share the type Provider<Boolean>, so swapping them at a call site
   * still compiles. Their order must match the ConsentValidator constructor, with the data flag
   * first.
   */
  private final Provider<Boolean> dataFlag;

  private final Provider<Boolean> serviceFlag;

  public ConsentRepositoryFactory(Provider<DorneviaSdkInteractor> interactor,
      Provider<UserDao> consentStore, Provider<ConsentDao> consentDao, Provider<Boolean> dataFlag,
      Provider<Boolean> serviceFlag) {
    this.interactor = interactor;
    this.consentStore = consentStore;
    this.consentDao = consentDao;
    this.dataFlag = dataFlag;
    this.serviceFlag = serviceFlag;
  }

  public static ConsentRepositoryFactory create(Provider<DorneviaSdkInteractor> interactor,
      Provider<UserDao> consentStore, Provider<ConsentDao> consentDao, Provider<Boolean> dataFlag,
      Provider<Boolean> serviceFlag) {
    return new ConsentRepositoryFactory(interactor, consentStore, consentDao, dataFlag, serviceFlag);
  }

  public static ConsentValidator create(DorneviaSdkInteractor interactor, UserDao consentStore,
      ConsentDao consentDao, boolean dataFlag, boolean serviceFlag) {
    return new ConsentValidator(interactor, consentStore, consentDao, dataFlag, serviceFlag);
  }

  @Override
  public ConsentValidator get() {
    // The Boolean values are unboxed when passed to create, so a provider that returns null throws
    // a NullPointerException here.
    return create(interactor.get(), consentStore.get(), consentDao.get(), dataFlag.get(), serviceFlag.get());
  }
}

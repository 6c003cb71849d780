/*
 * Dagger factory for ProgramDataInteractor. It keeps providers for the SDK, the demo map cache and
 * two DAO providers, and resolves them only when get() runs. create wraps providers without
 * resolving them. newInstance builds directly from ready objects for code that has no injector.
 */
package com.dornevia.android.pa.observable;

import com.dornevia.android.pa.preferences.DemoMapCache;
import com.dornevia.android.sdk.DorneviaSdk;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDaoProvider;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDaoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDataInteractorFactory implements Factory<ProgramDataInteractor> {
  /**
   * Holding providers rather than instances means none of the four dependencies is created until
   * an interactor is asked for.
   */
  private final Provider<DorneviaSdk> dorneviaSdk;

  private final Provider<DemoMapCache> demoMapCache;

  private final Provider<ProgramPreferencesDaoProvider> programPreferencesDaoProvider;

  private final Provider<IpDataDaoProvider> ipDataDaoProvider;

  public ProgramDataInteractorFactory(
      Provider<DorneviaSdk> dorneviaSdk,
      Provider<DemoMapCache> demoMapCache,
      Provider<ProgramPreferencesDaoProvider> programPreferencesDaoProvider,
      Provider<IpDataDaoProvider> ipDataDaoProvider) {
    this.dorneviaSdk = dorneviaSdk;
    this.demoMapCache = demoMapCache;
    this.programPreferencesDaoProvider = programPreferencesDaoProvider;
    this.ipDataDaoProvider = ipDataDaoProvider;
  }

  /**
   * Stores the providers only, so building this factory opens no storage and calls no SDK code.
   */
  public static ProgramDataInteractorFactory create(
      Provider<DorneviaSdk> dorneviaSdk,
      Provider<DemoMapCache> demoMapCache,
      Provider<ProgramPreferencesDaoProvider> programPreferencesDaoProvider,
      Provider<IpDataDaoProvider> ipDataDaoProvider) {
    return new ProgramDataInteractorFactory(
        dorneviaSdk, demoMapCache, programPreferencesDaoProvider, ipDataDaoProvider);
  }

  /**
   * Arguments reach the constructor in the same order they are received; a constructor change
   * needs both this call and get() updated.
   */
  public static ProgramDataInteractor newInstance(
      DorneviaSdk dorneviaSdk,
      DemoMapCache demoMapCache,
      ProgramPreferencesDaoProvider programPreferencesDaoProvider,
      IpDataDaoProvider ipDataDaoProvider) {
    return new ProgramDataInteractor(
        dorneviaSdk, demoMapCache, programPreferencesDaoProvider, ipDataDaoProvider);
  }

  @Override
  public ProgramDataInteractor get() {
    // Calls each provider once per get(), in field order, and returns a new interactor, so two
    // calls give two separate interactors that share objects only if the bindings are scoped.
    return newInstance(
        dorneviaSdk.get(),
        demoMapCache.get(),
        programPreferencesDaoProvider.get(),
        ipDataDaoProvider.get());
  }
}

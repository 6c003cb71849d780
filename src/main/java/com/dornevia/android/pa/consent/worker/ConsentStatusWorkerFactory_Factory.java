/*
 * Dagger factory that builds a ConsentStatusWorker.ConsentStatusWorkerFactory from three
 * providers. Each get call asks every provider for a value and passes the three to newInstance,
 * which hands them to the constructor.
 */
package com.dornevia.android.pa.consent.worker;

import com.dornevia.android.pa.consent.manager.ConsentManagerImpl;
import com.dornevia.android.pa.consent.model.HcpDatasharingType;
import com.dornevia.android.pa.consent.model.DorneviaDatasharingType;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * Holds only the three providers and caches nothing, so each get builds a new
 * ConsentStatusWorkerFactory.
 */
public final class ConsentStatusWorkerFactory_Factory implements Factory<ConsentStatusWorker.ConsentStatusWorkerFactory> {
  private final Provider<ConsentManagerImpl> consentProvider;

  private final Provider<HcpDatasharingType> settingsProvider;

  private final Provider<DorneviaDatasharingType> scheduleProvider;

  public ConsentStatusWorkerFactory_Factory(Provider<ConsentManagerImpl> consentProvider,
      Provider<HcpDatasharingType> settingsProvider, Provider<DorneviaDatasharingType> scheduleProvider) {
    this.consentProvider = consentProvider;
    this.settingsProvider = settingsProvider;
    this.scheduleProvider = scheduleProvider;
  }

  @Override
  public ConsentStatusWorker.ConsentStatusWorkerFactory get() {
    // The providers are read in field order, consent first, every time get runs.
    return newInstance(consentProvider.get(), settingsProvider.get(), scheduleProvider.get());
  }

  /**
   * Wraps the providers without reading them; values are requested only later, in get.
   */
  public static ConsentStatusWorkerFactory_Factory create(Provider<ConsentManagerImpl> consentProvider,
      Provider<HcpDatasharingType> settingsProvider, Provider<DorneviaDatasharingType> scheduleProvider) {
    return new ConsentStatusWorkerFactory_Factory(consentProvider, settingsProvider, scheduleProvider);
  }

  /**
   * Arguments go to the constructor in this order: consent manager, HcpDatasharingType, then
   * DorneviaDatasharingType.
   */
  public static ConsentStatusWorker.ConsentStatusWorkerFactory newInstance(
      ConsentManagerImpl consentProvider, HcpDatasharingType settingsProvider,
      DorneviaDatasharingType scheduleProvider) {
    return new ConsentStatusWorker.ConsentStatusWorkerFactory(consentProvider, settingsProvider, scheduleProvider);
  }
}

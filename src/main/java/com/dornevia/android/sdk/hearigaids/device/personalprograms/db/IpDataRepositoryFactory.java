/*
 * Dagger factory that builds an IpDataDaoProvider from the SDK instance and two IpDataDatabase
 * providers. get() resolves only the SDK provider and passes both database providers on
 * unresolved, so any database creation is left to IpDataDaoProvider. Each get() call makes a new
 * IpDataDaoProvider, because nothing is cached here.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import com.dornevia.android.sdk.DorneviaSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IpDataRepositoryFactory implements Factory<IpDataDaoProvider> {
  private final Provider<DorneviaSdk> sdkContextProvider;

  private final Provider<IpDataDatabase> ipDataDatabaseProvider;

  // Both database providers share a type and are forwarded in constructor order, so the compiler
  // would not catch them being swapped at a call site.
  private final Provider<IpDataDatabase> ipDataDatabaseProvider2;

  public IpDataRepositoryFactory(Provider<DorneviaSdk> sdkContextProvider,
      Provider<IpDataDatabase> ipDataDatabaseProvider,
      Provider<IpDataDatabase> ipDataDatabaseProvider2) {
    this.sdkContextProvider = sdkContextProvider;
    this.ipDataDatabaseProvider = ipDataDatabaseProvider;
    this.ipDataDatabaseProvider2 = ipDataDatabaseProvider2;
  }

  @Override
  public IpDataDaoProvider get() {
    return newInstance(sdkContextProvider.get(), ipDataDatabaseProvider, ipDataDatabaseProvider2);
  }

  public static IpDataRepositoryFactory create(Provider<DorneviaSdk> sdkContextProvider,
      Provider<IpDataDatabase> ipDataDatabaseProvider,
      Provider<IpDataDatabase> ipDataDatabaseProvider2) {
    return new IpDataRepositoryFactory(sdkContextProvider, ipDataDatabaseProvider, ipDataDatabaseProvider2);
  }

  // Static, so the provider can be built directly when the SDK instance is already in hand,
  // without a factory instance.
  public static IpDataDaoProvider newInstance(DorneviaSdk sdkContext,
      Provider<IpDataDatabase> ipDataDatabaseProvider,
      Provider<IpDataDatabase> ipDataDatabaseProvider2) {
    return new IpDataDaoProvider(sdkContext, ipDataDatabaseProvider, ipDataDatabaseProvider2);
  }
}

/*
 * Dagger factory that produces a ProgramPreferencesDaoProvider from the SDK instance and two
 * ProgramPreferencesDatabase providers. get() resolves the SDK provider on each call but passes
 * both database providers on unresolved, leaving any database creation to
 * ProgramPreferencesDaoProvider. Nothing is cached here, so each get() returns a new provider
 * object.
 */
package com.dornevia.android.sdk.hearigaids.device.personalprograms.db;

import com.dornevia.android.sdk.DorneviaSdk;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramPreferencesRepositoryFactory implements Factory<ProgramPreferencesDaoProvider> {
  private final Provider<DorneviaSdk> sdkContextProvider;

  private final Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider;

  // Both database providers share a type and are forwarded in constructor order, so the compiler
  // would not catch them being swapped at a call site.
  private final Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider2;

  public ProgramPreferencesRepositoryFactory(Provider<DorneviaSdk> sdkContextProvider,
      Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider,
      Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider2) {
    this.sdkContextProvider = sdkContextProvider;
    this.programPreferencesDatabaseProvider = programPreferencesDatabaseProvider;
    this.programPreferencesDatabaseProvider2 = programPreferencesDatabaseProvider2;
  }

  @Override
  public ProgramPreferencesDaoProvider get() {
    return newInstance(sdkContextProvider.get(), programPreferencesDatabaseProvider, programPreferencesDatabaseProvider2);
  }

  public static ProgramPreferencesRepositoryFactory create(
      Provider<DorneviaSdk> sdkContextProvider,
      Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider,
      Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider2) {
    return new ProgramPreferencesRepositoryFactory(sdkContextProvider, programPreferencesDatabaseProvider, programPreferencesDatabaseProvider2);
  }

  // Static entry point that builds the provider directly when the SDK instance is already
  // resolved, without going through a factory.
  public static ProgramPreferencesDaoProvider newInstance(DorneviaSdk sdkContext,
      Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider,
      Provider<ProgramPreferencesDatabase> programPreferencesDatabaseProvider2) {
    return new ProgramPreferencesDaoProvider(sdkContext, programPreferencesDatabaseProvider, programPreferencesDatabaseProvider2);
  }
}

/*
 * Supplies the ProgramPreferencesDao by passing a ProgramPreferencesDatabase from its provider to
 * DatabaseModule.provideProgramPreferencesDao, and it repeats that call on each get(). Its
 * database input is the type ProgramPreferencesDatabaseFactory produces, and its output is what
 * ProgramStorageFactory takes for preferences.
 */
package com.dornevia.android.sdk.di.factories2;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesDaoFactory implements Factory<ProgramPreferencesDao> {
  private final DatabaseModule module;

  private final Provider<ProgramPreferencesDatabase> databaseProvider;

  public PreferencesDaoFactory(DatabaseModule module,
      Provider<ProgramPreferencesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PreferencesDaoFactory create(DatabaseModule module,
      Provider<ProgramPreferencesDatabase> databaseProvider) {
    return new PreferencesDaoFactory(module, databaseProvider);
  }

  /**
   * Proxies {@link DatabaseModule#provideProgramPreferencesDao(ProgramPreferencesDatabase)}.
   */
  public static ProgramPreferencesDao proxyProvideProgramPreferences(DatabaseModule instance, ProgramPreferencesDatabase database) {
    // A null DAO from the module triggers NullPointerException here instead of being handed on to
    // ProgramStorageFactory or any other consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramPreferencesDao(database));
  }

  @Override
  public ProgramPreferencesDao get() {
    return proxyProvideProgramPreferences(module, databaseProvider.get());
  }
}

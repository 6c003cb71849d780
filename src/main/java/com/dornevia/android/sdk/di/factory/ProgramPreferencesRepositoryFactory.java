/*
 * Supplies ProgramPreferencesDao instances. get() resolves a ProgramPreferencesDatabase, and the
 * static provideProgramPreferencesRepository asks ServiceModule's getProgramPreferencesDao for
 * that database's DAO. The DAO is passed to Preconditions.c before it is returned.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramPreferencesRepositoryFactory implements Factory<ProgramPreferencesDao> {
  private final ServiceModule module;

  private final Provider<ProgramPreferencesDatabase> databaseProvider;

  public ProgramPreferencesRepositoryFactory(ServiceModule module,
          Provider<ProgramPreferencesDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProgramPreferencesRepositoryFactory create(ServiceModule module,
          Provider<ProgramPreferencesDatabase> databaseProvider) {
    return new ProgramPreferencesRepositoryFactory(module, databaseProvider);
  }

  public static ProgramPreferencesDao provideProgramPreferencesRepository(
          ServiceModule instance, ProgramPreferencesDatabase database) {
    ProgramPreferencesDao dao = instance.getProgramPreferencesDao(database);
    Preconditions.c(dao);
    return dao;
  }

  @Override
  public ProgramPreferencesDao get() {
    // The database is resolved again on each call, so the DAO always comes from whatever database
    // the provider yields at that moment.
    return provideProgramPreferencesRepository(module, databaseProvider.get());
  }
}

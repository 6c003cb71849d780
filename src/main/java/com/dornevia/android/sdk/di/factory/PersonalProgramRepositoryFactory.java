/*
 * Supplies PersonalProgramDao instances by resolving a PersonalProgramDatabase and asking
 * ServiceModule's getPersonalProgramDao for its DAO. The DAO therefore comes from whatever
 * database the injected provider yields. The static providePersonalProgramRepository makes the
 * module call and the Preconditions.c step.
 */
package com.dornevia.android.sdk.di.factory;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDao;
import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalProgramRepositoryFactory implements Factory<PersonalProgramDao> {
  private final ServiceModule module;

  private final Provider<PersonalProgramDatabase> databaseProvider;

  public PersonalProgramRepositoryFactory(ServiceModule module, Provider<PersonalProgramDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PersonalProgramRepositoryFactory create(ServiceModule module, Provider<PersonalProgramDatabase> databaseProvider) {
    return new PersonalProgramRepositoryFactory(module, databaseProvider);
  }

  public static PersonalProgramDao providePersonalProgramRepository(ServiceModule instance, PersonalProgramDatabase database) {
    PersonalProgramDao dao = instance.getPersonalProgramDao(database);
    Preconditions.c(dao);
    return dao;
  }

  @Override
  public PersonalProgramDao get() {
    // Each call resolves the database provider before the DAO lookup. A provider that built a new
    // database per call would give each DAO its own database.
    return providePersonalProgramRepository(module, databaseProvider.get());
  }
}

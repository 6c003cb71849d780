/*
 * Supplies PersonalProgramDatabase instances from ServiceModule. get() resolves a Context and
 * hands it to the static providePersonalProgramDatabase. That method calls the module method of
 * the same name and runs the result through Preconditions.c before returning it.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.PersonalProgramDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalProgramDatabaseFactory implements Factory<PersonalProgramDatabase> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public PersonalProgramDatabaseFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PersonalProgramDatabaseFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new PersonalProgramDatabaseFactory(module, contextProvider);
  }

  public static PersonalProgramDatabase providePersonalProgramDatabase(ServiceModule instance, Context context) {
    PersonalProgramDatabase database = instance.providePersonalProgramDatabase(context);
    Preconditions.c(database);
    return database;
  }

  @Override
  public PersonalProgramDatabase get() {
    // A new Context lookup and a new module call happen on every get(). This class stores no
    // database.
    return providePersonalProgramDatabase(module, contextProvider.get());
  }
}

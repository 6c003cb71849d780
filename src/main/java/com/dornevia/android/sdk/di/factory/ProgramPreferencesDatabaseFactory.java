/*
 * Supplies ProgramPreferencesDatabase instances from ServiceModule. get() resolves a Context and
 * passes it to the static provideProgramPreferencesDatabase, which calls the module method of the
 * same name. The result goes through Preconditions.c before it is returned.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramPreferencesDatabaseFactory implements Factory<ProgramPreferencesDatabase> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ProgramPreferencesDatabaseFactory(ServiceModule module,
          Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProgramPreferencesDatabaseFactory create(ServiceModule module,
          Provider<Context> contextProvider) {
    return new ProgramPreferencesDatabaseFactory(module, contextProvider);
  }

  public static ProgramPreferencesDatabase provideProgramPreferencesDatabase(
          ServiceModule instance, Context context) {
    ProgramPreferencesDatabase database = instance.provideProgramPreferencesDatabase(context);
    Preconditions.c(database);
    return database;
  }

  @Override
  public ProgramPreferencesDatabase get() {
    // The Context provider is consulted on every call. This class keeps neither the Context nor
    // the database it returns.
    return provideProgramPreferencesDatabase(module, contextProvider.get());
  }
}

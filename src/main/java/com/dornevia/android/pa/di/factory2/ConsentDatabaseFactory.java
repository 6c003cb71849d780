/*
 * Creates the ConsentDatabase through DatabaseModule.provideConsentDatabase from a Context. The
 * ConsentDao, UserDao and EventDao factories take this type through a Provider<ConsentDatabase>,
 * so what they receive depends on how that provider is wired around this factory. The factory
 * itself keeps no instance.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.pa.consent.database.ConsentDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentDatabaseFactory implements Factory<ConsentDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public ConsentDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConsentDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new ConsentDatabaseFactory(module, contextProvider);
  }

  public static ConsentDatabase provide(DatabaseModule instance, Context context) {
    ConsentDatabase database = instance.provideConsentDatabase(context);
    // A null database stops here with NullPointerException.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }

  @Override
  public ConsentDatabase get() {
    return provide(module, contextProvider.get());
  }
}

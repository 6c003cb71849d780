/*
 * Obtains an EventDao through DatabaseModule.provideDataCollectionDao from a ConsentDatabase, the
 * same database type the consent DAO factories use. Event and consent DAOs therefore come from one
 * database class. The database provider is queried first on every get().
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent.database.ConsentDatabase;
import com.dornevia.android.pa.datacollection.database.dao.EventDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataCollectionDaoFactory implements Factory<EventDao> {
  private final DatabaseModule module;

  private final Provider<ConsentDatabase> databaseProvider;

  public DataCollectionDaoFactory(DatabaseModule module,
      Provider<ConsentDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DataCollectionDaoFactory create(DatabaseModule module,
      Provider<ConsentDatabase> databaseProvider) {
    return new DataCollectionDaoFactory(module, databaseProvider);
  }

  public static EventDao provide(DatabaseModule instance, ConsentDatabase database) {
    // A null DAO from the module becomes a NullPointerException on the next line.
    EventDao dao = instance.provideDataCollectionDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public EventDao get() {
    return provide(module, databaseProvider.get());
  }
}

/*
 * Gets a ConsentDao from DatabaseModule.provideConsentRecordDao, passing in the ConsentDatabase
 * from databaseProvider. The DAO therefore depends on the database binding. On every get(), the
 * database provider is resolved first and the module method runs after it.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent.database.ConsentDatabase;
import com.dornevia.android.pa.consent.database.dao.ConsentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentDaoFactory implements Factory<ConsentDao> {
  private final DatabaseModule module;

  private final Provider<ConsentDatabase> databaseProvider;

  public ConsentDaoFactory(DatabaseModule module, Provider<ConsentDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ConsentDaoFactory create(DatabaseModule module,
      Provider<ConsentDatabase> databaseProvider) {
    return new ConsentDaoFactory(module, databaseProvider);
  }

  public static ConsentDao provide(DatabaseModule instance, ConsentDatabase database) {
    // This calls provideConsentRecordDao. provideConsentDao is a different method, and it yields
    // the UserDao in ConsentPreferenceDaoFactory.
    ConsentDao dao = instance.provideConsentRecordDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public ConsentDao get() {
    return provide(module, databaseProvider.get());
  }
}

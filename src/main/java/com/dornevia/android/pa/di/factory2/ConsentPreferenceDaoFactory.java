/*
 * The bound type is UserDao. It comes from DatabaseModule.provideConsentDao, given the
 * ConsentDatabase that databaseProvider yields on each get(). No DAO is kept between calls.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.consent.database.ConsentDatabase;
import com.dornevia.android.pa.consent.database.dao.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentPreferenceDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  private final Provider<ConsentDatabase> databaseProvider;

  public ConsentPreferenceDaoFactory(DatabaseModule module,
      Provider<ConsentDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ConsentPreferenceDaoFactory create(DatabaseModule module,
      Provider<ConsentDatabase> databaseProvider) {
    return new ConsentPreferenceDaoFactory(module, databaseProvider);
  }

  public static UserDao provide(DatabaseModule instance, ConsentDatabase database) {
    // provideConsentDao returns this UserDao. The ConsentDao type comes instead from
    // provideConsentRecordDao in ConsentDaoFactory.
    UserDao dao = instance.provideConsentDao(database);
    // A null from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public UserDao get() {
    return provide(module, databaseProvider.get());
  }
}

/*
 * Supplies IpDataDatabase instances from ServiceModule rather than DependencyFactory. get()
 * resolves a Context and passes it to the static provideIpDataDatabase, which calls the module
 * method of the same name and runs the result through Preconditions.c.
 */
package com.dornevia.android.sdk.di.factory;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.IpDataDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IpDataDatabaseFactory implements Factory<IpDataDatabase> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public IpDataDatabaseFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static IpDataDatabaseFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new IpDataDatabaseFactory(module, contextProvider);
  }

  public static IpDataDatabase provideIpDataDatabase(ServiceModule instance, Context context) {
    IpDataDatabase database = instance.provideIpDataDatabase(context);
    Preconditions.c(database);
    return database;
  }

  @Override
  public IpDataDatabase get() {
    // The Context is fetched from its provider again on every call. This class keeps no reference
    // to the database it returns.
    return provideIpDataDatabase(module, contextProvider.get());
  }
}

/*
 * Builds the ProgramPreferencesDatabase from an Android Context through
 * DatabaseModule.provideProgramPreferencesDatabase. Each get() fetches the Context and calls the
 * module again. Any reuse of a single database instance must therefore come from how this factory
 * is wrapped or scoped, not from the factory itself.
 */
package com.dornevia.android.sdk.di.factories2;

import android.content.Context;

import com.dornevia.android.sdk.hearigaids.device.personalprograms.db.ProgramPreferencesDatabase;
import com.dornevia.android.sdk.device.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgramPreferencesDatabaseFactory implements Factory<ProgramPreferencesDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public ProgramPreferencesDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProgramPreferencesDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new ProgramPreferencesDatabaseFactory(module, contextProvider);
  }

  /**
   * Proxies {@link DatabaseModule#provideProgramPreferencesDatabase(Context)}.
   */
  public static ProgramPreferencesDatabase proxyProvideProgramPreferencesDatabase(DatabaseModule instance, Context context) {
    // The returned database is null-checked, so consumers such as PreferencesDaoFactory receive
    // either a database or a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramPreferencesDatabase(context));
  }

  @Override
  public ProgramPreferencesDatabase get() {
    return proxyProvideProgramPreferencesDatabase(module, contextProvider.get());
  }
}

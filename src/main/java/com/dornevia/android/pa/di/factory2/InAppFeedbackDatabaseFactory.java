/*
 * Builds the InAppFeedbackDatabase through DatabaseModule.provideInAppFeedbackDatabase from a
 * Context, and InAppFeedbackDaoFactory consumes this type through a Provider. The factory keeps no
 * instance, so whether a single database object is shared depends on how that provider is wired,
 * not on this class.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dornevia.android.pa.inappfeedback.database.InAppFeedbackDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppFeedbackDatabaseFactory implements Factory<InAppFeedbackDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public InAppFeedbackDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static InAppFeedbackDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new InAppFeedbackDatabaseFactory(module, contextProvider);
  }

  public static InAppFeedbackDatabase provide(DatabaseModule instance, Context context) {
    InAppFeedbackDatabase database = instance.provideInAppFeedbackDatabase(context);
    // A null from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }

  @Override
  public InAppFeedbackDatabase get() {
    return provide(module, contextProvider.get());
  }
}

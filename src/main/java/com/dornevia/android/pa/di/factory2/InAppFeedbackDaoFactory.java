/*
 * Yields a SurveyDao from DatabaseModule.provideFeedbackDao over an InAppFeedbackDatabase. That
 * database comes from its own provider, separate from the ConsentDatabase used by the consent and
 * event DAO factories. On each get(), the provider is resolved before the module method runs.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import com.dornevia.android.pa.inappfeedback.database.InAppFeedbackDatabase;
import com.dornevia.android.pa.inappfeedback.database.SurveyDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppFeedbackDaoFactory implements Factory<SurveyDao> {
  private final DatabaseModule module;

  private final Provider<InAppFeedbackDatabase> databaseProvider;

  public InAppFeedbackDaoFactory(DatabaseModule module,
      Provider<InAppFeedbackDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static InAppFeedbackDaoFactory create(DatabaseModule module,
      Provider<InAppFeedbackDatabase> databaseProvider) {
    return new InAppFeedbackDaoFactory(module, databaseProvider);
  }

  public static SurveyDao provide(DatabaseModule instance, InAppFeedbackDatabase database) {
    SurveyDao dao = instance.provideFeedbackDao(database);
    // A NullPointerException is thrown here if the module hands back null.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public SurveyDao get() {
    return provide(module, databaseProvider.get());
  }
}

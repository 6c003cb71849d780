/*
 * Hands out the WorkManager that AppModule.provideWorkManager returns for the Context given by
 * contextProvider. The factory holds no WorkManager, so each get() goes back to the module. The
 * static provide makes the same call for code that already has a Context.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Preconditions;
import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkManagerFactory implements Factory<WorkManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public WorkManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static WorkManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new WorkManagerFactory(module, contextProvider);
  }

  public static WorkManager provide(AppModule instance, Context context) {
    WorkManager manager = instance.provideWorkManager(context);
    // A null WorkManager fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public WorkManager get() {
    return provide(module, contextProvider.get());
  }
}

/*
 * Supplies ReminderWorker.ReminderWorkerFactory objects through one shared provider instance.
 */
package com.dornevia.android.pa.ui.fcg.notifications;

import dagger.internal.Factory;
public final class ReminderWorkerFactoryProvider implements Factory<ReminderWorker.ReminderWorkerFactory> {
  /**
   * The JVM initializes this holder on the first getInstance call, so the single provider is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ReminderWorkerFactoryProvider INSTANCE = new ReminderWorkerFactoryProvider();
  }

  public static ReminderWorkerFactoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ReminderWorker.ReminderWorkerFactory createFactory() {
    return new ReminderWorker.ReminderWorkerFactory();
  }

  @Override
  public ReminderWorker.ReminderWorkerFactory get() {
    // Returns a new factory on each call; only the provider itself is shared.
    return createFactory();
  }
}

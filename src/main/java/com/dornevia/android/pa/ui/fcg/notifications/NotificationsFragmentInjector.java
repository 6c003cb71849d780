/*
 * Sets the WorkManager on a NotificationsFragment by writing its package-visible workManager field
 * directly, with no null check.
 */
package com.dornevia.android.pa.ui.fcg.notifications;

import androidx.work.WorkManager;

public final class NotificationsFragmentInjector {
  public static void injectWorkManager(NotificationsFragment instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}

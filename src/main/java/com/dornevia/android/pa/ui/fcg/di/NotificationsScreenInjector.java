/*
 * Declares the Dagger-Android injector type for NotificationsFragment, with a nested factory that
 * builds one for a given fragment instance.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.notifications.NotificationsFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link NotificationsFragment}.
 */
public interface NotificationsScreenInjector extends AndroidInjector<NotificationsFragment> {
  interface NotificationsScreenInjectorBuilder extends AndroidInjector.Factory<NotificationsFragment> {}
}

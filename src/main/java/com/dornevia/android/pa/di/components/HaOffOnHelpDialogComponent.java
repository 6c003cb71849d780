/*
 * Declares the dagger.android injector for HaOffOnHelpDialog, plus a Builder that acts as its
 * AndroidInjector.Factory.
 */
package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.connectionguide.HaOffOnHelpDialog;
import dagger.android.AndroidInjector;

public interface HaOffOnHelpDialogComponent extends AndroidInjector<HaOffOnHelpDialog> {
   interface Builder extends AndroidInjector.Factory<HaOffOnHelpDialog> {
   }
}

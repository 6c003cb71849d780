/*
 * Declares the Dagger-Android injector type for TroubleshootingFragment, plus a nested factory
 * whose create method builds one for a given fragment.
 */
package com.dornevia.android.pa.ui.fcg.di;

import com.dornevia.android.pa.ui.fcg.troubleshoot.TroubleshootingFragment;
import dagger.android.AndroidInjector;
/**
 * An {@link AndroidInjector} for {@link TroubleshootingFragment}.
 */
public interface TroubleshootingScreenInjector extends AndroidInjector<TroubleshootingFragment> {
  interface TroubleshootingScreenInjectorBuilder extends AndroidInjector.Factory<TroubleshootingFragment> {}
}

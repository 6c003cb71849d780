package com.dornevia.android.pa.di.components;

import com.dornevia.android.pa.ui.home.ConnectionStatusDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Injects ConnectionStatusDialogFragment members. The Builder creates this injector for dagger.android.
 */
public interface ConnectionStatusDialogFragmentComponent extends AndroidInjector<ConnectionStatusDialogFragment> {
   interface Builder extends AndroidInjector.Factory<ConnectionStatusDialogFragment> {
   }
}

/*
 * Sets the dialog fragment's viewModelFactory field directly, so it must run before the fragment
 * uses that field.
 */
package com.dornevia.android.pa.ui.inapppairing;

import androidx.lifecycle.ViewModelProvider;

public final class InAppPairingDialogFragmentInjector {
  public static void injectViewModelFactory(InAppPairingDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

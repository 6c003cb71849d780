/*
 * Writes the two adapters straight into PairingFragment fields: injectPresenter fills scanAdapter
 * and injectNavigator fills pairedAdapter. Both must run before the fragment reads those fields.
 */
package com.dornevia.android.pa.ui.inapppairing;

import com.dornevia.android.pa.ui.inapppairing.adapter.LoadingPositionAdapter;
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter;

public final class PairingFragmentInjector {
  public static void injectPresenter(PairingFragment instance, LoadingPositionAdapter scanAdapter) {
    instance.scanAdapter = scanAdapter;
  }

  public static void injectNavigator(PairingFragment instance, PairedSideAdapter pairedAdapter) {
    instance.pairedAdapter = pairedAdapter;
  }
}

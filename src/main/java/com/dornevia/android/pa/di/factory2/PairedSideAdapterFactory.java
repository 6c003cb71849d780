/*
 * Supplies a PairedSideAdapter from InAppPairingModule.createPairedSideAdapter, with a non-null
 * check on the result.
 */
package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter;

public final class PairedSideAdapterFactory implements Factory<PairedSideAdapter> {
  public PairedSideAdapterFactory() {
  }

  @Override
  public PairedSideAdapter get() {
    // A new InAppPairingModule is constructed on every get(), unlike
    // LoadingPositionAdapterFactory, which reuses a shared INSTANCE.
    return providePairedSideAdapter(new InAppPairingModule());
  }

  public static PairedSideAdapter providePairedSideAdapter(InAppPairingModule instance) {
    PairedSideAdapter adapter = instance.createPairedSideAdapter();
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}

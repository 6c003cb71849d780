package com.dornevia.android.pa.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter;

public final class PairingStateFactory implements Factory<PairedSideAdapter> {
  public PairingStateFactory() {
  }

  @Override
  public PairedSideAdapter get() {
    return providePairingState(new InAppPairingModule());
  }

  public static PairedSideAdapter providePairingState(InAppPairingModule instance) {
    PairedSideAdapter adapter = instance.createPairingState();
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}

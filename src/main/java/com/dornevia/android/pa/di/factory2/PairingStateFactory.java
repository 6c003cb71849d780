package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter;

public final class PairingStateFactory implements d.c.c_2<PairedSideAdapter> {
  public PairingStateFactory() {
  }

  @Override
  public PairedSideAdapter get() {
    return providePairingState(new InAppPairingModule());
  }

  public static PairedSideAdapter providePairingState(InAppPairingModule instance) {
    PairedSideAdapter adapter = instance.createPairingState();
    d.c.f_2.c(adapter);
    return adapter;
  }
}

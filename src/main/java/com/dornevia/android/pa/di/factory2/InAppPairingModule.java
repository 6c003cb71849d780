package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.ui.inapppairing.adapter.LoadingPositionAdapter;
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter;

public final class InAppPairingModule {

    public static final InAppPairingModule INSTANCE = new InAppPairingModule();

    public final PairedSideAdapter createPairingState() {
        return new PairedSideAdapter();
    }

    public final LoadingPositionAdapter createPairingStateAlt() {
        return new LoadingPositionAdapter();
    }

}

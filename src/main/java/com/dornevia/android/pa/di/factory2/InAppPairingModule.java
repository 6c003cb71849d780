/*
 * Module with one shared INSTANCE whose two methods each construct a fresh adapter per call,
 * either a PairedSideAdapter or a LoadingPositionAdapter.
 */
package com.dornevia.android.pa.di.factory2;

import com.dornevia.android.pa.ui.inapppairing.adapter.LoadingPositionAdapter;
import com.dornevia.android.pa.ui.inapppairing.adapter.PairedSideAdapter;

public final class InAppPairingModule {

    /**
     * The module holds no state, so one instance serves all callers.
     */
    public static final InAppPairingModule INSTANCE = new InAppPairingModule();

    public final PairedSideAdapter createPairedSideAdapter() {
        return new PairedSideAdapter();
    }

    public final LoadingPositionAdapter createLoadingPositionAdapter() {
        return new LoadingPositionAdapter();
    }

}

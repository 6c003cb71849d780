/*
 * Dagger factory whose get() returns a new FirmwareUpdateFlowFactory each time. The factory itself
 * is a single instance reached through getInstance(), which the holder class creates on first use.
 */
package com.dornevia.android.pa.pafirmwareupdate;

import dagger.internal.Factory;

public final class FirmwareUpdateFactory implements Factory<FirmwareUpdateFlowFactory> {
    @Override
    public FirmwareUpdateFlowFactory get() {
        return newInstance();
    }

    public static FirmwareUpdateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static FirmwareUpdateFlowFactory newInstance() {
        return new FirmwareUpdateFlowFactory();
    }

    private static final class InstanceHolder {
        private static final FirmwareUpdateFactory INSTANCE = new FirmwareUpdateFactory();
    }
}

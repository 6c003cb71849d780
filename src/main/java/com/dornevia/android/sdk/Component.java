package com.dornevia.android.sdk;

import com.dornevia.android.sdk.device.HearingAidManagerApi;
import com.dornevia.android.sdk.core.pairing.factory.PairingCallback;
import com.dornevia.android.sdk.firmware.FirmwareObserver;

/**
 * getUnit, getOptions and getProvider return the same types that ModuleInjector's setUnit,
 * setOptions and setProvider take.
 */
public interface Component {
    HearingAidManagerApi getUnit();
    FirmwareObserver getOptions();
    PairingCallback getProvider();
    void start();

    void stop();

    void resume();

    void release();
}

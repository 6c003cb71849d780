package com.dornevia.android.sdk.ble.scan.parser;

import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice;
import com.dornevia.android.sdk.hearigaids.data.models.BleScanResult;

public interface PairingHandlerFactory {

    /**
     * Maps a single BLE scan result to one InAppPairingDevice.
     */
    public InAppPairingDevice createHandler(BleScanResult scanResult);
}

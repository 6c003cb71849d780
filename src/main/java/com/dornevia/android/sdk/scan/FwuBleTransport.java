/*
 * Firmware-upgrade transport contract: connect, disconnect, request a characteristic value for a
 * device, and read or write bytes.
 */
package com.dornevia.android.sdk.scan;

import com.dornevia.android.sdk.ble2.BleDevice;

public interface FwuBleTransport {
    void connect();

    void disconnect();
    void requestValue(String characteristicUuid, final BleDevice entity);

    void readData(byte[] value, byte[] original);

    void writeData(byte[] value, byte[] packetChangedListener);
}

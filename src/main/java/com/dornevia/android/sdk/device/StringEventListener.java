/*
 * Callbacks taking a new address on connect and an old address on disconnect.
 */
package com.dornevia.android.sdk.device;

public interface StringEventListener {
    void onDeviceConnected(String newAddress);

    void disconnectDevice(String oldAddress);
}

/*
 * Contract for a BLE connection layer covering enablement, discovery, bonding, scanning and GATT
 * access. connect takes the device, an auto-connect flag, the callbacks and a buffer size, and
 * returns a BleGatt.
 */
package com.dornevia.android.sdk.ble2;

import com.dornevia.android.sdk.ble.gatt.BaseGattCallback;

import java.util.Set;

public interface ConnectionManager {
    boolean isEnabled();
    boolean startDiscovery();
    boolean createBond(BleDevice device);
    void close();
    int getMaxSize();
    int getState();
    Set<BleDevice> getBondedDevices();
    BleScanner getScanner();
    BaseGattCallback.GattTransformer getGattTransformer();
    boolean removeBond(BleDevice device);
    BleGatt connect(BleDevice device, boolean autoConnect, Iterable<? extends BaseGattCallback> callbacks, int bufferSize);
}

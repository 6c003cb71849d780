/*
 * Address-keyed notifications for changed HaDeviceData and for a removed address.
 */
package com.dornevia.android.sdk.device;

import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceData;

public interface NameListener {
    void onDataChanged(String address, HaDeviceData data);

    void onDeviceRemoved(String address);
}

/*
 * Contract for per-side device persistence: loading and saving a side's device configuration,
 * saving and reading its channel mode, updating the stored location from a connection, and
 * returning the stored last-location model.
 */
package com.dornevia.android.sdk.program.repository;

import android.location.Location;

import com.dornevia.android.sdk.connection2.BinauralConnection;
import com.dornevia.android.sdk.connection2.ChannelMode;
import com.dornevia.android.sdk.connection2.Side;
import com.dornevia.android.sdk.hearigaids.data.models.HaDeviceConfig;
import com.dornevia.android.sdk.storage.models.HaLastLocation;

public interface DeviceRepository {
    HaDeviceConfig loadSettings(final Side position);

    void saveSettings(Side position, HaDeviceConfig haDeviceConfig);

    HaLastLocation getStorageModel();

    void saveStatus(Side side, ChannelMode channelMode);

    void updateLocation(Location location, BinauralConnection binauralConnection);

    ChannelMode getStatus(Side activeSide);
}
